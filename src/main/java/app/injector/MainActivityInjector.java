/*
 * Sets MainActivity's presenter field to the given MainPresenter by direct assignment, with no
 * validation.
 */
package app.injector;

import app.presenter.MainPresenter;

import com.st.main.view.activity.MainActivity;

/**
 * MainActivity 的属性注入
 */
public final class MainActivityInjector {
  public static void injectPresenter(MainActivity activity, MainPresenter presenter) {
    activity.presenter = presenter;
  }
}
