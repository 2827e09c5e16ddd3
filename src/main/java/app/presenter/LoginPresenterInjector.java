package app.presenter;

import app.api.ApiService;

public final class LoginPresenterInjector {

    /**
     * Assigns api to the apiService field of the presenter passed in.
     */
    public static void injectApi(LoginPresenter presenter, ApiService api) {
        presenter.apiService = api;
    }
}
