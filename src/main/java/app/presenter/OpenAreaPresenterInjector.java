package app.presenter;

import app.api.ApiService;

public final class OpenAreaPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(OpenAreaPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
