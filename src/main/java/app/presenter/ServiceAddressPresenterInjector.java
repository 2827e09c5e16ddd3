package app.presenter;

import app.api.ApiService;

public final class ServiceAddressPresenterInjector {

    /**
     * Assigns obj to the api field of the ServiceAddressPresenter passed in.
     */
    public static void injectApi(ServiceAddressPresenter mPresenter, ApiService obj) {
        mPresenter.api = obj;
    }
}
