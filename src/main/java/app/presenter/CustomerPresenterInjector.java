package app.presenter;

import app.api.ApiService;

public final class CustomerPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(CustomerPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
