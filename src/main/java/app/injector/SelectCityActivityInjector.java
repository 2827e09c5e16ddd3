/*
 * Injects an OpenAreaPresenter into SelectCityActivity by assigning its presenter field, which
 * must be public for this cross-package write.
 */
package app.injector;

import app.presenter.OpenAreaPresenter;

import com.st.main.view.activity.SelectCityActivity;

/**
 * SelectCityActivity 的属性注入
 */
public final class SelectCityActivityInjector {
  public static void injectPresenter(SelectCityActivity activity, OpenAreaPresenter presenter) {
    activity.presenter = presenter;
  }
}
