package app.presenter;

import app.api.ApiService;

public final class CustomerPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(CustomerPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
