package app.presenter;

import app.api.ApiService;

public final class PushPresenterInjector {

    /**
     * Assigns obj to the api field of the PushPresenter passed in.
     */
    public static void injectApi(PushPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
