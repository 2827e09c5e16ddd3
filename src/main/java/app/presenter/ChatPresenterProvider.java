package app.presenter;

import h.a.a_2;

public final class ChatPresenterProvider implements a_2 {
  public static ChatPresenter provide() {
    return new ChatPresenter();
  }
}
