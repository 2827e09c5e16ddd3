package app.presenter;

import app.api.ApiService;

public final class ResetPasswordPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(ResetPasswordPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
