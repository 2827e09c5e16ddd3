/*
 * Sets the presenter's ApiService field; call it before any request method.
 */
package app.presenter;

import app.api.ApiService;

public final class WorkOrderPresenterInjector {
    public static void inject(WorkOrderPresenter presenter, ApiService api) {
        presenter.apiService = api;
    }
}
