/*
 * Creates ServiceTimePresenter objects, with get returning a new instance each call and its api
 * field injected separately.
 */
package app.presenter;

import javax.inject.Provider;

/**
 * ServiceTimePresenter 的 Provider
 */
public final class ServiceTimePresenterProvider implements Provider {
  public static ServiceTimePresenter createPresenter() {
    return new ServiceTimePresenter();
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
