package app.presenter;

import app.api.ApiService;

public final class LocationPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(LocationPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
