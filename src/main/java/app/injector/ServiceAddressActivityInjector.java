/*
 * Writes a ServiceAddressPresenter into ServiceAddressActivity's presenter field; the static
 * method keeps no state of its own, so repeated calls just reassign.
 */
package app.injector;

import app.presenter.ServiceAddressPresenter;

import com.st.main.view.activity.ServiceAddressActivity;

/**
 * ServiceAddressActivity 的属性注入
 */
public final class ServiceAddressActivityInjector {
  public static void injectPresenter(ServiceAddressActivity activity, ServiceAddressPresenter presenter) {
    activity.presenter = presenter;
  }
}
