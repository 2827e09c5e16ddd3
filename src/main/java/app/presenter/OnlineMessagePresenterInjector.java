/*
 * Sets the presenter's api field so its requests have a service to call.
 */
package app.presenter;

import app.api.ApiService;

public final class OnlineMessagePresenterInjector {
    public static void injectApi(OnlineMessagePresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
