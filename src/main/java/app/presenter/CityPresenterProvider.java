package app.presenter;

import h.a.a_2;

public final class CityPresenterProvider implements a_2 {
  public static CityPresenter provide() {
    return new CityPresenter();
  }
}
