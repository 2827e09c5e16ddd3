/*
 * Wires an OnlineMessagePresenter into OnLineMessageActivity by assigning its public presenter
 * field, replacing any previous presenter.
 */
package app.injector;

import app.presenter.OnlineMessagePresenter;

import com.st.main.view.activity.OnLineMessageActivity;

/**
 * OnLineMessageActivity 的属性注入
 */
public final class OnLineMessageActivityInjector {
  public static void injectPresenter(OnLineMessageActivity activity, OnlineMessagePresenter presenter) {
    activity.presenter = presenter;
  }
}
