package app.presenter;

import h.a.a_2;

public final class LoginPresenterProvider implements a_2 {
  public static LoginPresenter provide() {
    return new LoginPresenter();
  }
}
