/*
 * Writes the given ApiService into AddAddressPresenter's public api field directly.
 */
package app.presenter;

import app.api.ApiService;

/**
 * AddAddressPresenter 的属性注入
 */
public final class AddAddressPresenterInjector {
  public static void injectApi(AddAddressPresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
