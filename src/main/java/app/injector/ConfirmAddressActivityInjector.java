/*
 * Gives ConfirmServiceAddressActivity its CityPresenter by plain field assignment, and a null
 * argument is stored as is, without checks.
 */
package app.injector;

import app.presenter.CityPresenter;

import com.st.main.view.activity.ConfirmServiceAddressActivity;

/**
 * ConfirmServiceAddressActivity 的属性注入
 */
public final class ConfirmAddressActivityInjector {
  public static void injectPresenter(ConfirmServiceAddressActivity activity, CityPresenter presenter) {
    activity.presenter = presenter;
  }
}
