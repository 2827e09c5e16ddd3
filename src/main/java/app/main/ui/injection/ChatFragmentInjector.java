/*
 * Sets ChatFragment's chatPresenter field directly; call it before the fragment touches the
 * presenter.
 */
package app.main.ui.injection;

import app.presenter.ChatPresenter;

import com.st.main.view.fragment.ChatFragment;

public final class ChatFragmentInjector {
  public static void injectChatPresenter(ChatFragment instance, ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }
}
