/*
 * Assigns the CustomerPresenter to MessageFragment's presenter field; a second call replaces the
 * first.
 */
package app.main.ui.injection;

import app.presenter.CustomerPresenter;

import com.st.main.view.fragment.MessageFragment;

public final class MessageFragmentInjector {
  public static void injectPresenter(MessageFragment instance, CustomerPresenter presenter) {
    instance.presenter = presenter;
  }
}
