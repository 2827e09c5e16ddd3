package app.presenter;

import app.api.ApiService;

/**
 * FavoritePresenter 的属性注入
 */
public final class FavoritePresenterInjector {
  /**
   * Writes the api field directly on the given presenter, overwriting any earlier value.
   */
  public static void injectApi(FavoritePresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
