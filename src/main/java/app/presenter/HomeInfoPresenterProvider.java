package app.presenter;

import h.a.a_2;

/**
 * HomeInfoPresenter 的 Provider
 */
public final class HomeInfoPresenterProvider implements a_2 {
  /**
   * Returns a new instance on every call. Its api field stays unset until the matching injector
   * runs.
   */
  public static HomeInfoPresenter createPresenter() {
    return new HomeInfoPresenter();
  }
}
