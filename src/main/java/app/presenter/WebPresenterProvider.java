/*
 * Supplies a new WebPresenter, apiService unset, on each provide() or get() call.
 */
package app.presenter;

import javax.inject.Provider;

public final class WebPresenterProvider implements Provider {
  public static WebPresenter provide() {
    return new WebPresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
