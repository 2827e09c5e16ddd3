package app.presenter;

import javax.inject.Provider;

/**
 * HomeInfoPresenter 的 Provider
 */
public final class HomeInfoPresenterProvider implements Provider {
  /**
   * Returns a new instance on every call. Its api field stays unset until the matching injector
   * runs.
   */
  public static HomeInfoPresenter createPresenter() {
    return new HomeInfoPresenter();
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
