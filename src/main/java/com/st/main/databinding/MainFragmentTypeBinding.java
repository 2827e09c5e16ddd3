/*
 * Gives typed references to the views of the main_fragment_type layout, whose root must be a
 * LinearLayout. The inflate overloads build the layout and pass its root to bind. bind looks up
 * seven ids in order and throws with the resource name of the first one missing. Otherwise it
 * constructs the binding, whose final fields keep the found views.
 */
package com.st.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.st.main.R;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

/**
 * Implements a {@link ViewBinding} that gives direct access to the views
 * of the main_fragment_type layout.
 *
 * @see ViewBinding
 */
public final class MainFragmentTypeBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allTimeCloseTv;

  @NonNull
  public final TextView allTimeOpenTv;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RecyclerView timeRecyclerView;

  /**
   * Arguments come positionally from bind, and recyclerView and timeRecyclerView share a type, so
   * swapping them in either place would compile but bind each field to the other list.
   */
  public MainFragmentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allTimeCloseTv, @NonNull TextView allTimeOpenTv,
      @NonNull PageLoadFrameLayout loadFrameLayout, @NonNull LinearLayout mainLl,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveTv,
      @NonNull RecyclerView timeRecyclerView) {
    this.rootView = rootView;
    this.allTimeCloseTv = allTimeCloseTv;
    this.allTimeOpenTv = allTimeOpenTv;
    this.mainLl = mainLl;
    this.recyclerView = recyclerView;
    this.saveTv = saveTv;
    this.timeRecyclerView = timeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the single-argument overload, inflation never attaches. The root is added to parent here
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MainFragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order, so the exception names only the earliest missing id, such as
    // allTimeCloseTv when both it and saveTv are absent.
    missingId: {
      id = R.id.allTimeCloseTv;
      TextView allTimeCloseTv = (TextView) rootView.findViewById(id);
      if (allTimeCloseTv == null) {
        break missingId;
      }

      id = R.id.allTimeOpenTv;
      TextView allTimeOpenTv = (TextView) rootView.findViewById(id);
      if (allTimeOpenTv == null) {
        break missingId;
      }

      id = R.id.loadFrameLayout;
      PageLoadFrameLayout loadFrameLayout = (PageLoadFrameLayout) rootView.findViewById(id);
      if (loadFrameLayout == null) {
        break missingId;
      }

      id = R.id.mainLl;
      LinearLayout mainLl = (LinearLayout) rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = (TextView) rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.timeRecyclerView;
      RecyclerView timeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (timeRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another view class, even
      // after all seven children were found.
      return new MainFragmentTypeBinding((LinearLayout) rootView, allTimeCloseTv, allTimeOpenTv,
          loadFrameLayout, mainLl, recyclerView, saveTv, timeRecyclerView);
    }
    // Resource name of the failing id, taken from id as it stood when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
