/*
 * Stores the MinePresenter in MineFragment's presenter field, which stays unset until this runs.
 */
package app.main.ui.injection;

import app.presenter.MinePresenter;

import com.st.main.view.fragment.MineFragment;

public final class MineFragmentInjector {
  public static void injectPresenter(MineFragment instance, MinePresenter presenter) {
    instance.presenter = presenter;
  }
}
