package app.presenter;

import h.a.a_2;

public final class WebPresenterProvider implements a_2 {
  public static WebPresenter provide() {
    return new WebPresenter();
  }
}
