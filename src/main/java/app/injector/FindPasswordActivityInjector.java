/*
 * Puts a ResetPasswordPresenter into FindPasswordActivity's presenter field, which has to be
 * public because the activity is in another package.
 */
package app.injector;

import app.presenter.ResetPasswordPresenter;

import com.st.main.view.activity.FindPasswordActivity;

/**
 * FindPasswordActivity 的属性注入
 */
public final class FindPasswordActivityInjector {
  public static void injectPresenter(FindPasswordActivity activity, ResetPasswordPresenter presenter) {
    activity.presenter = presenter;
  }
}
