package app.presenter;

import app.api.ApiService;

public final class MainPresenterInjector {

    /**
     * Assigns api to the api field of the MainPresenter passed in.
     */
    public static void injectApi(MainPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
