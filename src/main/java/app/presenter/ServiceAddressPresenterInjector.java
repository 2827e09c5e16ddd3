package app.presenter;

import app.api.ApiService;

public final class ServiceAddressPresenterInjector {

    /**
     * Assigns api to the api field of the ServiceAddressPresenter passed in.
     */
    public static void injectApi(ServiceAddressPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
