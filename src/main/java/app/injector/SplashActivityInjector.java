/*
 * Sets SplashActivity's presenter field to a PlaceholderPresenter as one direct assignment from
 * outside the activity's package.
 */
package app.injector;

import app.presenter.PlaceholderPresenter;

import com.st.main.view.activity.SplashActivity;

/**
 * SplashActivity 的属性注入
 */
public final class SplashActivityInjector {
  public static void injectPresenter(SplashActivity activity, PlaceholderPresenter presenter) {
    activity.presenter = presenter;
  }
}
