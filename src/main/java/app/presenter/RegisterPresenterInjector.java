package app.presenter;

import app.api.ApiService;

public final class RegisterPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(RegisterPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
