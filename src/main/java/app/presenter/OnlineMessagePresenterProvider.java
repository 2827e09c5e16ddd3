/*
 * Each get() call builds a new OnlineMessagePresenter, separate from the injector that sets its
 * api.
 */
package app.presenter;

import javax.inject.Provider;

public final class OnlineMessagePresenterProvider implements Provider {
  public static OnlineMessagePresenter provide() {
    return new OnlineMessagePresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
