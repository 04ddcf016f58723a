/*
 * Binds the eight required children of activity_use_coupon to typed fields under a LinearLayout
 * root. inflate builds the tree and always finishes in bind, which looks each child up by id in a
 * fixed order. When all are present bind casts the root and returns an instance; otherwise it
 * throws naming the first id that was not found.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityUseCouponBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the CoordinatorLayout below is a child found by id, not this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReserveImmediately;

  @NonNull
  public final FrameLayout buttonContainer;

  /**
   * Bound as a child view, so layouts placed inside it are reachable from here only through the
   * fields that are also bound.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * A LinearLayout container; this class only fetches it and does not add or remove its children.
   */
  @NonNull
  public final LinearLayout llRequiredServiceContainer;

  /**
   * The single coupon row is a RelativeLayout; the layout's view at rl_single_coupon must be of
   * that type, or the lookup fails with a cast error.
   */
  @NonNull
  public final RelativeLayout rlSingleCoupon;

  @NonNull
  public final TextView tvGoUse;

  @NonNull
  public final TextView tvTitle;

  private ActivityUseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReserveImmediately, @NonNull FrameLayout buttonContainer,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRequiredServiceContainer, @NonNull RelativeLayout rlSingleCoupon,
      @NonNull TextView tvGoUse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReserveImmediately = btnReserveImmediately;
    this.buttonContainer = buttonContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.llRequiredServiceContainer = llRequiredServiceContainer;
    this.rlSingleCoupon = rlSingleCoupon;
    this.tvGoUse = tvGoUse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, the root's layout_* attributes are ignored by LayoutInflater, which is why
    // the one-argument overload passes null.
    View root = inflater.inflate(R.layout.activity_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The button is looked up as MaterialButton, so the layout's view under this id must be a
      // MaterialButton or a subclass.
      id = R.id.btn_reserve_immediately;
      MaterialButton btnReserveImmediately = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveImmediately == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Lookup order follows field order; when several ids are absent, only the first in this
      // order is reported.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_required_service_container;
      LinearLayout llRequiredServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRequiredServiceContainer == null) {
        break missingId;
      }

      id = R.id.rl_single_coupon;
      RelativeLayout rlSingleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleCoupon == null) {
        break missingId;
      }

      id = R.id.tv_go_use;
      TextView tvGoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast here throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityUseCouponBinding((LinearLayout) rootView, btnReserveImmediately,
          buttonContainer, coordinatorLayout, ivBack, llRequiredServiceContainer, rlSingleCoupon,
          tvGoUse, tvTitle);
    }
    // id still holds the value set just before the failing lookup; for a layout missing only
    // tv_title, the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
