package app.presenter;

import h.a.a_2;

/**
 * ServiceTimePresenter 的 Provider
 */
public final class ServiceTimePresenterProvider implements a_2 {
  /**
   * Creates a fresh presenter each call. Its api field is empty until the injector assigns it.
   */
  public static ServiceTimePresenter createPresenter() {
    return new ServiceTimePresenter();
  }
}
