package app.presenter;

import app.api.ApiService;

public final class LocationPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(LocationPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
