package app.presenter;

import app.api.ApiService;

public final class ResetPasswordPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(ResetPasswordPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
