/*
 * Supplies a new WorkOrderPresenter, apiService unset, on each provide() or get() call.
 */
package app.presenter;

import javax.inject.Provider;

public final class WorkOrderPresenterProvider implements Provider {
  public static WorkOrderPresenter provide() {
    return new WorkOrderPresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
