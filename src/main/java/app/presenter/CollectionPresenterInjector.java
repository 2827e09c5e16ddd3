package app.presenter;

import app.api.ApiService;

public final class CollectionPresenterInjector {

    /**
     * Assigns obj to the api field of the CollectionPresenter passed in.
     */
    public static void injectApi(CollectionPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
