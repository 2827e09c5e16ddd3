package app.presenter;

import app.api.ApiService;

public final class ListPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(ListPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
