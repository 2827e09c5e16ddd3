package app.presenter;

import app.api.ApiService;

/**
 * HomeInfoPresenter 的属性注入
 */
public final class HomeInfoPresenterInjector {
  /**
   * Writes the api field directly. Until this runs, the presenter's load methods have no service
   * to call.
   */
  public static void injectApi(HomeInfoPresenter presenter, ApiService api) {
    presenter.api = api;
  }
}
