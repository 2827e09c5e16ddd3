package app.main.ui.injection;

import app.presenter.EmptyPresenter;

import com.st.main.view.fragment.OrderFragment;

public final class OrderFragmentInjector {
  /**
   * Assigns presenter directly; it must run before the fragment reads it.
   */
  public static void injectPresenter(OrderFragment instance,
      EmptyPresenter presenter) {
    instance.presenter = presenter;
  }
}
