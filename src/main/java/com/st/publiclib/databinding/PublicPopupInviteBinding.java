/*
 * Holds typed references to the invite popup's close area and its two option rows. It is built
 * only from an already inflated view through bind, which finds the three views in order and throws
 * naming the first missing id.
 */
package com.st.publiclib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.st.publiclib.R;

public final class PublicPopupInviteBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout closeRl;

  @NonNull
  public final LinearLayout inviteTechLl;

  @NonNull
  public final LinearLayout inviteUserLl;

  /**
   * Reached through bind once all three children are found.
   */
  public PublicPopupInviteBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FrameLayout closeRl, @NonNull LinearLayout inviteTechLl,
      @NonNull LinearLayout inviteUserLl) {
    this.rootView = rootView;
    this.closeRl = closeRl;
    this.inviteTechLl = inviteTechLl;
    this.inviteUserLl = inviteUserLl;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPopupInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so the break leaves id pointing at the first absent
    // view; if only inviteUserLl is missing, the message names inviteUserLl.
    missingId: {
      id = R.id.closeRl;
      FrameLayout closeRl = rootView.findViewById(id);
      if (closeRl == null) {
        break missingId;
      }

      id = R.id.inviteTechLl;
      LinearLayout inviteTechLl = rootView.findViewById(id);
      if (inviteTechLl == null) {
        break missingId;
      }

      id = R.id.inviteUserLl;
      LinearLayout inviteUserLl = rootView.findViewById(id);
      if (inviteUserLl == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout or the cast throws.
      return new PublicPopupInviteBinding((ShapeLinearLayout) rootView, closeRl, inviteTechLl,
          inviteUserLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
