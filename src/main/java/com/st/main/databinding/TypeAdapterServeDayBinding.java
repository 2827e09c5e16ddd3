package com.st.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements a {@link ViewBinding} whose root is a {@link FrameLayout}.
 *
 * @see ViewBinding
 */
public final class TypeAdapterServeDayBinding implements ViewBinding {
  /**
   * Public and not final, so whatever a caller assigns here is what getRoot returns.
   */
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
