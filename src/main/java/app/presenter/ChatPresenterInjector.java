/*
 * Sets the presenter's ApiService field; call it before any request method.
 */
package app.presenter;

import app.api.ApiService;

public final class ChatPresenterInjector {
    public static void inject(ChatPresenter presenter, ApiService api) {
        presenter.apiService = api;
    }
}
