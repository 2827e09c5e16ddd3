package app.presenter;

import app.api.ApiService;

public final class EmptyPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(EmptyPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
