package app.presenter;

import app.api.ApiService;

public final class SettingsPresenterInjector {
    public static void inject(SettingsPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
