/*
 * Stores the given RegisterPresenter in RegisterActivity's presenter field, and passing null
 * simply clears the reference held there.
 */
package app.injector;

import app.presenter.RegisterPresenter;

import com.st.main.view.activity.RegisterActivity;

/**
 * RegisterActivity 的属性注入
 */
public final class RegisterActivityInjector {
  public static void injectPresenter(RegisterActivity activity, RegisterPresenter presenter) {
    activity.presenter = presenter;
  }
}
