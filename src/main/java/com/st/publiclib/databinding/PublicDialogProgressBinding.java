/*
 * Holds typed references to the progress dialog layout's content container and progress text.
 * inflate inflates the layout detached, optionally adds it to a parent, then passes it to bind.
 * bind finds the two required views in order and throws naming the first missing id.
 */
package com.st.publiclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.st.publiclib.R;

public final class PublicDialogProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentWrap;

  @NonNull
  public final TextView progressTv;

  /**
   * bind calls this only after both child views have been found.
   */
  public PublicDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentWrap, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.public_dialog_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the view that was missing,
    // for instance progressTv when contentWrap was found.
    missingId: {
      id = R.id.contentWrap;
      LinearLayout contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PublicDialogProgressBinding((FrameLayout) rootView, contentWrap, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
