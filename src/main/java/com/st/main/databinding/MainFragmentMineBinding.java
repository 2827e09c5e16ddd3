/*
 * Gives typed, non-null references to the views of the main_fragment_mine layout, so callers need
 * no lookups of their own. Either inflate overload builds the layout from
 * R.layout.main_fragment_mine and hands its root to bind, or a caller passes an already inflated
 * root to bind directly. bind looks up each required id inside that root in a fixed order. If one
 * cannot be found it stops and throws with that id's resource name; otherwise it passes all found
 * views to the constructor, which stores them in final public fields. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.st.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.st.main.R;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;
import com.youth.banner.Banner;

/**
 * Implements a {@link ViewBinding} that gives direct access to the views
 * of the main_fragment_mine layout.
 *
 * @see ViewBinding
 */
public final class MainFragmentMineBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addClockCountTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView applyStateTv;

  @NonNull
  public final LinearLayout auditLl;

  @NonNull
  public final FrameLayout feedbackFl;

  @NonNull
  public final TextView goodRateTv;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final SuperButton imUnreadCountSb;

  @NonNull
  public final TextView inComeDetailTv;

  @NonNull
  public final LinearLayout incomeLl;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final FrameLayout manualFl;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView noNoticeTv;

  @NonNull
  public final Banner noticeBanner;

  @NonNull
  public final LinearLayout onlineLl;

  @NonNull
  public final ImageView onlineStateIv;

  @NonNull
  public final LinearLayout onlineStateLl;

  @NonNull
  public final TextView onlineStateTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView refundCountTv;

  @NonNull
  public final FrameLayout serviceProductFl;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final LinearLayout shareFl;

  /**
   * Typed as plain View, so bind accepts any view class under this id and does no cast for it.
   */
  @NonNull
  public final View statusBarLl;

  @NonNull
  public final TextView takeOrderCountTv;

  @NonNull
  public final LinearLayout takeOrderLl;

  @NonNull
  public final LinearLayout titleBarLl;

  @NonNull
  public final TextView todayInComeTv;

  @NonNull
  public final SuperButton unReadCountSb;

  @NonNull
  public final LinearLayout userCommentFl;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * Views arrive positionally from the constructor call in bind, so that call and this parameter
   * list must stay in the same order; swapping two views of the same type would still compile and
   * bind each field to the wrong view.
   */
  public MainFragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView addClockCountTv,
      @NonNull TextView addressTv, @NonNull TextView applyStateTv, @NonNull LinearLayout auditLl,
      @NonNull FrameLayout feedbackFl, @NonNull TextView goodRateTv, @NonNull ImageView hintIv,
      @NonNull SuperButton imUnreadCountSb, @NonNull TextView inComeDetailTv,
      @NonNull LinearLayout incomeLl, @NonNull ImageView levelIv,
      @NonNull PageLoadFrameLayout loadFrameLayout, @NonNull LinearLayout mainLl,
      @NonNull FrameLayout manualFl, @NonNull ImageView messageIv,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView nickNameTv,
      @NonNull TextView noNoticeTv, @NonNull Banner noticeBanner, @NonNull LinearLayout onlineLl,
      @NonNull ImageView onlineStateIv, @NonNull LinearLayout onlineStateLl,
      @NonNull TextView onlineStateTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView refundCountTv, @NonNull FrameLayout serviceProductFl,
      @NonNull ImageView settingIv, @NonNull LinearLayout shareFl, @NonNull View statusBarLl,
      @NonNull TextView takeOrderCountTv, @NonNull LinearLayout takeOrderLl,
      @NonNull LinearLayout titleBarLl, @NonNull TextView todayInComeTv,
      @NonNull SuperButton unReadCountSb, @NonNull LinearLayout userCommentFl,
      @NonNull ImageView userHeadIv) {
    // Each assignment stores exactly the reference found by bind; the fields are final, so a
    // binding keeps pointing at one view tree for its whole life.
    this.rootView = rootView;
    this.addClockCountTv = addClockCountTv;
    this.addressTv = addressTv;
    this.applyStateTv = applyStateTv;
    this.auditLl = auditLl;
    this.feedbackFl = feedbackFl;
    this.goodRateTv = goodRateTv;
    this.hintIv = hintIv;
    this.imUnreadCountSb = imUnreadCountSb;
    this.inComeDetailTv = inComeDetailTv;
    this.incomeLl = incomeLl;
    this.levelIv = levelIv;
    this.manualFl = manualFl;
    this.messageIv = messageIv;
    this.nestedScrollView = nestedScrollView;
    this.nickNameTv = nickNameTv;
    this.noNoticeTv = noNoticeTv;
    this.noticeBanner = noticeBanner;
    this.onlineLl = onlineLl;
    this.onlineStateIv = onlineStateIv;
    this.onlineStateLl = onlineStateLl;
    this.onlineStateTv = onlineStateTv;
    this.refreshLayout = refreshLayout;
    this.refundCountTv = refundCountTv;
    this.serviceProductFl = serviceProductFl;
    this.settingIv = settingIv;
    this.shareFl = shareFl;
    this.statusBarLl = statusBarLl;
    this.takeOrderCountTv = takeOrderCountTv;
    this.takeOrderLl = takeOrderLl;
    this.titleBarLl = titleBarLl;
    this.todayInComeTv = todayInComeTv;
    this.unReadCountSb = unReadCountSb;
    this.userCommentFl = userCommentFl;
    this.userHeadIv = userHeadIv;
  }

  /**
   * Satisfies ViewBinding with a narrowed FrameLayout return type, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to resolve against; the returned root is detached and must be added to a container by the
   * caller before it can appear.
   */
  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent without adding the view. Adding is done separately below, so bind always receives the
    // layout's own root rather than the parent that attaching would return.
    View root = inflater.inflate(R.layout.main_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on every inflation, so a layout missing any required id fails here rather than
    // later at the first use of a field.
    return bind(root);
  }

  /**
   * Looks up every required id under rootView; findViewById also matches rootView itself. Each
   * result is cast to the field's type, so a view of another class under an expected id throws
   * ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static MainFragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is written before each lookup so that, when the lookup returns null and the block is
      // left, id still holds the failing id for the message below.
      id = R.id.addClockCountTv;
      TextView addClockCountTv = (TextView) rootView.findViewById(id);
      // Only the first null stops the search: if both addressTv and hintIv were absent, the
      // exception would name addressTv alone, and hintIv would surface only after addressTv is
      // restored.
      if (addClockCountTv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = (TextView) rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.applyStateTv;
      TextView applyStateTv = (TextView) rootView.findViewById(id);
      if (applyStateTv == null) {
        break missingId;
      }

      id = R.id.auditLl;
      LinearLayout auditLl = (LinearLayout) rootView.findViewById(id);
      if (auditLl == null) {
        break missingId;
      }

      id = R.id.feedbackFl;
      FrameLayout feedbackFl = (FrameLayout) rootView.findViewById(id);
      if (feedbackFl == null) {
        break missingId;
      }

      id = R.id.goodRateTv;
      TextView goodRateTv = (TextView) rootView.findViewById(id);
      if (goodRateTv == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = (ImageView) rootView.findViewById(id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.imUnreadCountSb;
      SuperButton imUnreadCountSb = (SuperButton) rootView.findViewById(id);
      if (imUnreadCountSb == null) {
        break missingId;
      }

      id = R.id.inComeDetailTv;
      TextView inComeDetailTv = (TextView) rootView.findViewById(id);
      if (inComeDetailTv == null) {
        break missingId;
      }

      id = R.id.incomeLl;
      LinearLayout incomeLl = (LinearLayout) rootView.findViewById(id);
      if (incomeLl == null) {
        break missingId;
      }

      id = R.id.levelIv;
      ImageView levelIv = (ImageView) rootView.findViewById(id);
      if (levelIv == null) {
        break missingId;
      }

      // loadFrameLayout and mainLl are required like every other id here, so the layout must
      // contain both or binding throws.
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

      id = R.id.manualFl;
      FrameLayout manualFl = (FrameLayout) rootView.findViewById(id);
      if (manualFl == null) {
        break missingId;
      }

      id = R.id.messageIv;
      ImageView messageIv = (ImageView) rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = (TextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.noNoticeTv;
      TextView noNoticeTv = (TextView) rootView.findViewById(id);
      if (noNoticeTv == null) {
        break missingId;
      }

      id = R.id.noticeBanner;
      Banner noticeBanner = (Banner) rootView.findViewById(id);
      if (noticeBanner == null) {
        break missingId;
      }

      id = R.id.onlineLl;
      LinearLayout onlineLl = (LinearLayout) rootView.findViewById(id);
      if (onlineLl == null) {
        break missingId;
      }

      id = R.id.onlineStateIv;
      ImageView onlineStateIv = (ImageView) rootView.findViewById(id);
      if (onlineStateIv == null) {
        break missingId;
      }

      id = R.id.onlineStateLl;
      LinearLayout onlineStateLl = (LinearLayout) rootView.findViewById(id);
      if (onlineStateLl == null) {
        break missingId;
      }

      id = R.id.onlineStateTv;
      TextView onlineStateTv = (TextView) rootView.findViewById(id);
      if (onlineStateTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refundCountTv;
      TextView refundCountTv = (TextView) rootView.findViewById(id);
      if (refundCountTv == null) {
        break missingId;
      }

      id = R.id.serviceProductFl;
      FrameLayout serviceProductFl = (FrameLayout) rootView.findViewById(id);
      if (serviceProductFl == null) {
        break missingId;
      }

      id = R.id.settingIv;
      ImageView settingIv = (ImageView) rootView.findViewById(id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.shareFl;
      LinearLayout shareFl = (LinearLayout) rootView.findViewById(id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.statusBarLl;
      // No cast here, matching the View-typed statusBarLl field.
      View statusBarLl = rootView.findViewById(id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.takeOrderCountTv;
      TextView takeOrderCountTv = (TextView) rootView.findViewById(id);
      if (takeOrderCountTv == null) {
        break missingId;
      }

      id = R.id.takeOrderLl;
      LinearLayout takeOrderLl = (LinearLayout) rootView.findViewById(id);
      if (takeOrderLl == null) {
        break missingId;
      }

      id = R.id.titleBarLl;
      LinearLayout titleBarLl = (LinearLayout) rootView.findViewById(id);
      if (titleBarLl == null) {
        break missingId;
      }

      id = R.id.todayInComeTv;
      TextView todayInComeTv = (TextView) rootView.findViewById(id);
      if (todayInComeTv == null) {
        break missingId;
      }

      id = R.id.unReadCountSb;
      SuperButton unReadCountSb = (SuperButton) rootView.findViewById(id);
      if (unReadCountSb == null) {
        break missingId;
      }

      id = R.id.userCommentFl;
      LinearLayout userCommentFl = (LinearLayout) rootView.findViewById(id);
      if (userCommentFl == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = (ImageView) rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to FrameLayout here, so a root
      // of another class throws ClassCastException even though every child was found.
      return new MainFragmentMineBinding((FrameLayout) rootView, addClockCountTv, addressTv,
          applyStateTv, auditLl, feedbackFl, goodRateTv, hintIv, imUnreadCountSb, inComeDetailTv,
          incomeLl, levelIv, loadFrameLayout, mainLl, manualFl, messageIv, nestedScrollView,
          nickNameTv, noNoticeTv, noticeBanner, onlineLl, onlineStateIv, onlineStateLl,
          onlineStateTv, refreshLayout, refundCountTv, serviceProductFl, settingIv, shareFl,
          statusBarLl, takeOrderCountTv, takeOrderLl, titleBarLl, todayInComeTv, unReadCountSb,
          userCommentFl, userHeadIv);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, keeping the NonNull contract of
    // bind; nothing in this method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
