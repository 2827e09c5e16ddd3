/*
 * Assigns a WebPresenter to WebViewActivity's presenter field, replacing any earlier one by plain
 * assignment.
 */
package app.injector;

import app.presenter.WebPresenter;

import com.st.main.view.activity.WebViewActivity;

/**
 * WebViewActivity 的属性注入
 */
public final class WebViewActivityInjector {
  public static void injectPresenter(WebViewActivity activity, WebPresenter presenter) {
    activity.presenter = presenter;
  }
}
