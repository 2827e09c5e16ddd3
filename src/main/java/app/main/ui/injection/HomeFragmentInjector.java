package app.main.ui.injection;

import app.presenter.LocationPresenter;

import com.st.main.view.fragment.HomeFragment;

public final class HomeFragmentInjector {
  /**
   * Assigns presenter directly; it must run before the fragment uses it.
   */
  public static void injectPresenter(HomeFragment instance, LocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
