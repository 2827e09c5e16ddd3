/*
 * Supplies a new ChatPresenter, apiService unset, on each provide() or get() call.
 */
package app.presenter;

import javax.inject.Provider;

public final class ChatPresenterProvider implements Provider {
  public static ChatPresenter provide() {
    return new ChatPresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
