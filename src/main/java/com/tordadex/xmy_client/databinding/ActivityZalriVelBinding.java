/*
 * Binds the activity_pay_vip layout, whose name differs from this class's, to typed references for
 * an agreement checkbox, back and discount images, three LinearLayout sections and six TextViews.
 * inflate creates the tree and hands its root to bind. bind looks up the twelve children in a
 * fixed order and either returns a complete instance or throws a NullPointerException naming the
 * first missing id. The instance holds only final references, so all behaviour on these views is
 * up to the caller.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityZalriVelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A real CheckBox, so its checked state lives in the widget and can be read from this field
   * directly.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipDiscount;

  @NonNull
  public final LinearLayout llJoinVip;

  @NonNull
  public final LinearLayout llJoinXmyVip;

  /**
   * Filled from R.id.ll_pay_vip, not an id matching the field name.
   */
  @NonNull
  public final LinearLayout llZalriVel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvExpectedEndTime;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvYearPrice;

  @NonNull
  public final TextView tvYearVip;

  /**
   * Only bind calls this, after all twelve lookups succeeded, so every field is non-null.
   */
  private ActivityZalriVelBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull ImageView ivBack, @NonNull ImageView ivVipDiscount, @NonNull LinearLayout llJoinVip,
      @NonNull LinearLayout llJoinXmyVip, @NonNull LinearLayout llZalriVel,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvExpectedEndTime,
      @NonNull TextView tvSubscribe, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvYearPrice, @NonNull TextView tvYearVip) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.ivVipDiscount = ivVipDiscount;
    this.llJoinVip = llJoinVip;
    this.llJoinXmyVip = llJoinXmyVip;
    this.llZalriVel = llZalriVel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvExpectedEndTime = tvExpectedEndTime;
    this.tvSubscribe = tvSubscribe;
    this.tvVipAgreement = tvVipAgreement;
    this.tvYearPrice = tvYearPrice;
    this.tvYearVip = tvYearVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZalriVelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZalriVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; with true the inflater would
    // return the parent.
    View root = inflater.inflate(R.layout.activity_pay_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZalriVelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup; for example, if cb_agreement and iv_back are found but
    // iv_vip_discount is not, id stops at iv_vip_discount and the nine later views are never
    // searched.
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip_discount;
      ImageView ivVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDiscount == null) {
        break missingId;
      }

      id = R.id.ll_join_vip;
      LinearLayout llJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (llJoinVip == null) {
        break missingId;
      }

      id = R.id.ll_join_xmy_vip;
      LinearLayout llJoinXmyVip = ViewBindings.findChildViewById(rootView, id);
      if (llJoinXmyVip == null) {
        break missingId;
      }

      // This id feeds llZalriVel, so renaming the id in the layout means updating this lookup, not
      // a field of matching name.
      id = R.id.ll_pay_vip;
      LinearLayout llZalriVel = ViewBindings.findChildViewById(rootView, id);
      if (llZalriVel == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_expected_end_time;
      TextView tvExpectedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedEndTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_vip;
      TextView tvYearVip = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVip == null) {
        break missingId;
      }

      // The cast runs last; a root that is not a LinearLayout throws ClassCastException even when
      // all twelve children were found.
      return new ActivityZalriVelBinding((LinearLayout) rootView, cbAgreement, ivBack, ivVipDiscount,
          llJoinVip, llJoinXmyVip, llZalriVel, tvDiscountPrice, tvExpectedEndTime, tvSubscribe,
          tvVipAgreement, tvYearPrice, tvYearVip);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
