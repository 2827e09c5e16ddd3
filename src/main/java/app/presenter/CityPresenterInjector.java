/*
 * Sets the presenter's ApiService field; call it before any request method.
 */
package app.presenter;

import app.api.ApiService;

public final class CityPresenterInjector {
    public static void inject(CityPresenter presenter, ApiService api) {
        presenter.apiService = api;
    }
}
