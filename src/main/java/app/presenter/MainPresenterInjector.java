package app.presenter;

import app.api.ApiService;

public final class MainPresenterInjector {

    /**
     * Assigns obj to the api field of the MainPresenter passed in.
     */
    public static void injectApi(MainPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
