/*
 * Presenter with no requests of its own, exposing only a public api field.
 */
package app.presenter;

import app.api.ApiService;
import app.mvp.base.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<Object> {

    public ApiService api;

}
