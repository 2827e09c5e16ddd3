/*
 * Writes the given ApiService directly into PlaceholderPresenter's public api field.
 */
package app.presenter;

import app.api.ApiService;

/**
 * PlaceholderPresenter 的属性注入
 */
public final class PlaceholderPresenterInjector {
  public static void injectApi(PlaceholderPresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
