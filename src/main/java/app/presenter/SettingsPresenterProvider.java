package app.presenter;

import javax.inject.Provider;

public final class SettingsPresenterProvider implements Provider {
  public static SettingsPresenter provide() {
    return new SettingsPresenter();
  }
}
