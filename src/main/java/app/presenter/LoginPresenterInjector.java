package app.presenter;

import app.api.ApiService;

public final class LoginPresenterInjector {

    /**
     * Assigns obj to the apiService field of the presenter passed in.
     */
    public static void injectApi(LoginPresenter mPresenter, ApiService obj) {
        mPresenter.apiService = obj;
    }
}
