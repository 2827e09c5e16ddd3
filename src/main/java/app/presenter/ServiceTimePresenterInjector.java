/*
 * Writes the given ApiService directly into ServiceTimePresenter's public api field.
 */
package app.presenter;

import app.api.ApiService;

/**
 * ServiceTimePresenter 的属性注入
 */
public final class ServiceTimePresenterInjector {
  public static void injectApi(ServiceTimePresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
