package app.presenter;

import app.api.ApiService;

public final class OpenAreaPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(OpenAreaPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
