/*
 * Sets the presenter's ApiService field; call it before any request method.
 */
package app.presenter;

import app.api.ApiService;

public final class WebPresenterInjector {
    public static void inject(WebPresenter presenter, ApiService api) {
        presenter.apiService = api;
    }
}
