/*
 * Assigns a GroupPresenter to ChatActivity's presenter field, overwriting whatever presenter it
 * held before.
 */
package app.injector;

import app.presenter.GroupPresenter;

import com.st.main.view.activity.ChatActivity;

/**
 * ChatActivity 的属性注入
 */
public final class ChatActivityInjector {
  public static void injectPresenter(ChatActivity activity, GroupPresenter presenter) {
    activity.presenter = presenter;
  }
}
