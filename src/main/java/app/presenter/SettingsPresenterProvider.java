package app.presenter;

import h.a.a_2;

public final class SettingsPresenterProvider implements a_2 {
  public static SettingsPresenter provide() {
    return new SettingsPresenter();
  }
}
