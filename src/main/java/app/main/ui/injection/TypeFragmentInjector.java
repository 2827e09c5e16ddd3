/*
 * Sets TypeFragment's presenter field to the given ServiceTimePresenter; the fragment reads it
 * from that field.
 */
package app.main.ui.injection;

import app.presenter.ServiceTimePresenter;

import com.st.main.view.fragment.TypeFragment;

public final class TypeFragmentInjector {
  public static void injectPresenter(TypeFragment instance, ServiceTimePresenter presenter) {
    instance.presenter = presenter;
  }
}
