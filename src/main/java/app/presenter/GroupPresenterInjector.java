package app.presenter;

import app.api.ApiService;

public final class GroupPresenterInjector {

    /**
     * Assigns api to the api field of the presenter passed in.
     */
    public static void injectApi(GroupPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
