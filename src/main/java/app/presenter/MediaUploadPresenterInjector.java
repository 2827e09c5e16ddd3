/*
 * Sets the api field of the given MediaUploadPresenter to the passed service.
 */
package app.presenter;

import app.api.ApiService;

public final class MediaUploadPresenterInjector {
    public static void inject(MediaUploadPresenter presenter, ApiService api) {
        presenter.api = api;
    }
}
