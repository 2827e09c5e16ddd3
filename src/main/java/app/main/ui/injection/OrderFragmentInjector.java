package app.main.ui.injection;

import app.presenter.EmptyPresenter;

import com.st.main.view.fragment.OrderFragment;

public final class OrderFragmentInjector {
  /**
   * Assigns fragmentInjector directly; it must run before the fragment reads it.
   */
  public static void injectFragmentInjector(OrderFragment instance,
      EmptyPresenter fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
