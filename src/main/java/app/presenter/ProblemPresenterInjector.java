package app.presenter;

import app.api.ApiService;

public final class ProblemPresenterInjector {

    /**
     * Assigns obj to the api field of the presenter passed in.
     */
    public static void injectApi(ProblemPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
