/*
 * Writes the given ApiService into MinePresenter's public api field.
 */
package app.presenter;

import app.api.ApiService;

/**
 * MinePresenter 的属性注入
 */
public final class MinePresenterInjector {
  public static void injectApi(MinePresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
