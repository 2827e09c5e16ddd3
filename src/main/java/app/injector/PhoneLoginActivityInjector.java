/*
 * Assigns a LoginPresenter to PhoneLoginActivity's presenter field by direct write, so that field
 * must remain public.
 */
package app.injector;

import app.presenter.LoginPresenter;

import com.st.main.view.activity.PhoneLoginActivity;

/**
 * PhoneLoginActivity 的属性注入
 */
public final class PhoneLoginActivityInjector {
  public static void injectPresenter(PhoneLoginActivity activity, LoginPresenter presenter) {
    activity.presenter = presenter;
  }
}
