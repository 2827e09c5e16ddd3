/*
 * Supplies a new LoginPresenter, apiService unset, on each provide() or get() call.
 */
package app.presenter;

import javax.inject.Provider;

public final class LoginPresenterProvider implements Provider {
  public static LoginPresenter provide() {
    return new LoginPresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
