/*
 * Holds typed references to the one-button dialog layout's title, content and OK text views.
 * Callers inflate through one of the two inflate methods, which both end in bind, or call bind on
 * a view they already have. bind looks up each required view in turn and fails with the resource
 * name of the first one it cannot find.
 */
package com.st.publiclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.st.publiclib.R;

public final class PublicDialogOneButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Normally reached only through bind, which checks that every view exists before calling this.
   */
  public PublicDialogOneButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left detached; the caller adds the root to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the root view itself is returned; it is
    // attached by hand below. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.public_dialog_one_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogOneButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found. For example, if contentTv exists but okTv does
    // not, the message names okTv.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new PublicDialogOneButtonBinding((LinearLayout) rootView, contentTv, okTv, titleTv);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
