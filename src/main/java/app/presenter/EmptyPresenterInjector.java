package app.presenter;

import app.api.ApiService;

public final class EmptyPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(EmptyPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
