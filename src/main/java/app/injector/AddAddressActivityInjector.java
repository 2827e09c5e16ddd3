/*
 * Hands an AddAddressPresenter to AddAndModifyServiceAddressActivity by writing its presenter
 * field directly, so that field must stay public across packages.
 */
package app.injector;

import app.presenter.AddAddressPresenter;

import com.st.main.view.activity.AddAndModifyServiceAddressActivity;

/**
 * AddAndModifyServiceAddressActivity 的属性注入
 */
public final class AddAddressActivityInjector {
  public static void injectPresenter(AddAndModifyServiceAddressActivity activity, AddAddressPresenter presenter) {
    activity.presenter = presenter;
  }
}
