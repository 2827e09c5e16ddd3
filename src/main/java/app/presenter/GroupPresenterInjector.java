package app.presenter;

import app.api.ApiService;

public final class GroupPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(GroupPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
