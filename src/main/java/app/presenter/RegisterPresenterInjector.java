package app.presenter;

import app.api.ApiService;

public final class RegisterPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(RegisterPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
