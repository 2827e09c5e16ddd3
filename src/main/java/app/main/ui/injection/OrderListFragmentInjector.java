/*
 * Writes the WorkOrderPresenter into OrderListFragment's presenter field with no checks; a null
 * argument is stored as is.
 */
package app.main.ui.injection;

import app.presenter.WorkOrderPresenter;

import com.st.main.view.fragment.OrderListFragment;

public final class OrderListFragmentInjector {
  public static void injectPresenter(OrderListFragment instance, WorkOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
