/*
 * Gives the "my" tab typed access to every view of fragment_my that its code touches. The two
 * inflate overloads create the layout, and bind resolves 30 ids beneath the ScrollView root: one
 * ImageView, then 19 LinearLayouts, then 10 TextViews, each in field order. Only when every lookup
 * succeeds does bind call the private constructor, which copies the views into final fields. On
 * the first failure, bind throws a NullPointerException naming that id's resource and returns
 * nothing, so there is no half-filled binding to guard against.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binding for fragment_my, the "my" tab: profile, VIP card, order rows with their badges and the
 * service rows. After bind, no field is null.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * A ScrollView hosts a single direct child, so each lookup in bind walks that one child's tree.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * R.id.iv_avatar is also looked up by ActivityVipInfoBinding. Each binding searches only its own
   * root, so the two fields hold different views.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * The ll fields are LinearLayouts looked up by id. Each is guaranteed present after bind, but
   * this binding sets no listeners or visibility on them.
   */
  @NonNull
  public final LinearLayout llAccountBalance;

  @NonNull
  public final LinearLayout llBusinessCooperation;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llCompleted;

  @NonNull
  public final LinearLayout llContactCustomerService;

  @NonNull
  public final LinearLayout llCouponSumCount;

  @NonNull
  public final LinearLayout llFamilyMember;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llIdeaFeedback;

  @NonNull
  public final LinearLayout llPaid;

  @NonNull
  public final LinearLayout llPendingPay;

  @NonNull
  public final LinearLayout llPendingReceiptGoods;

  @NonNull
  public final LinearLayout llPendingShipment;

  @NonNull
  public final LinearLayout llRefunded;

  @NonNull
  public final LinearLayout llReserved;

  @NonNull
  public final LinearLayout llTotalEvroNor;

  @NonNull
  public final LinearLayout llTotalServiceOrders;

  @NonNull
  public final LinearLayout llVipManage;

  @NonNull
  public final LinearLayout llZalriVel;

  /**
   * tvPaidCount, tvPendingPayCount, tvPendingShipmentCount and tvReservedCount pair by name with
   * llPaid, llPendingPay, llPendingShipment and llReserved. llCompleted, llRefunded and
   * llPendingReceiptGoods have no matching count field here.
   */
  @NonNull
  public final TextView tvCouponSumCount;

  @NonNull
  public final TextView tvJoinVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaidCount;

  @NonNull
  public final TextView tvPendingPayCount;

  @NonNull
  public final TextView tvPendingShipmentCount;

  @NonNull
  public final TextView tvReservedCount;

  /**
   * ActivityVipInfoBinding also binds an id named tv_save_money. That lookup searches its own
   * layout, so updating one text view never touches the other.
   */
  @NonNull
  public final TextView tvSaveMoney;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus 30 views in one fixed order, and bind passes its locals in that same
   * order. Adding a view means changing the field list, this signature, the assignments and the
   * bind call together. Swapping two arguments of the same type would still compile but bind the
   * wrong views.
   */
  private FragmentMyBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAccountBalance, @NonNull LinearLayout llBusinessCooperation,
      @NonNull LinearLayout llComments, @NonNull LinearLayout llCompleted,
      @NonNull LinearLayout llContactCustomerService, @NonNull LinearLayout llCouponSumCount,
      @NonNull LinearLayout llFamilyMember, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llIdeaFeedback, @NonNull LinearLayout llPaid,
      @NonNull LinearLayout llPendingPay, @NonNull LinearLayout llPendingReceiptGoods,
      @NonNull LinearLayout llPendingShipment, @NonNull LinearLayout llRefunded,
      @NonNull LinearLayout llReserved, @NonNull LinearLayout llTotalEvroNor,
      @NonNull LinearLayout llTotalServiceOrders, @NonNull LinearLayout llVipManage,
      @NonNull LinearLayout llZalriVel, @NonNull TextView tvCouponSumCount,
      @NonNull TextView tvJoinVip, @NonNull TextView tvName, @NonNull TextView tvPaidCount,
      @NonNull TextView tvPendingPayCount, @NonNull TextView tvPendingShipmentCount,
      @NonNull TextView tvReservedCount, @NonNull TextView tvSaveMoney,
      @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAccountBalance = llAccountBalance;
    this.llBusinessCooperation = llBusinessCooperation;
    this.llComments = llComments;
    this.llCompleted = llCompleted;
    this.llContactCustomerService = llContactCustomerService;
    this.llCouponSumCount = llCouponSumCount;
    this.llFamilyMember = llFamilyMember;
    this.llHistory = llHistory;
    this.llIdeaFeedback = llIdeaFeedback;
    this.llPaid = llPaid;
    this.llPendingPay = llPendingPay;
    this.llPendingReceiptGoods = llPendingReceiptGoods;
    this.llPendingShipment = llPendingShipment;
    this.llRefunded = llRefunded;
    this.llReserved = llReserved;
    this.llTotalEvroNor = llTotalEvroNor;
    this.llTotalServiceOrders = llTotalServiceOrders;
    this.llVipManage = llVipManage;
    this.llZalriVel = llZalriVel;
    this.tvCouponSumCount = tvCouponSumCount;
    this.tvJoinVip = tvJoinVip;
    this.tvName = tvName;
    this.tvPaidCount = tvPaidCount;
    this.tvPendingPayCount = tvPendingPayCount;
    this.tvPendingShipmentCount = tvPendingShipmentCount;
    this.tvReservedCount = tvReservedCount;
    this.tvSaveMoney = tvSaveMoney;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  /**
   * The ScrollView return type lets callers use scroll methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate path, so a layout lacking any of the 30 ids fails here at
    // inflation time rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches only beneath rootView, so the root itself never matches. A
      // found view of another type fails with ClassCastException at this assignment rather than
      // with the NullPointerException below.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account_balance;
      LinearLayout llAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (llAccountBalance == null) {
        break missingId;
      }

      id = R.id.ll_business_cooperation;
      LinearLayout llBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessCooperation == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = ViewBindings.findChildViewById(rootView, id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_completed;
      LinearLayout llCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llCompleted == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer_service;
      LinearLayout llContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llContactCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_coupon_sum_count;
      LinearLayout llCouponSumCount = ViewBindings.findChildViewById(rootView, id);
      if (llCouponSumCount == null) {
        break missingId;
      }

      id = R.id.ll_family_member;
      LinearLayout llFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyMember == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_idea_feedback;
      LinearLayout llIdeaFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llIdeaFeedback == null) {
        break missingId;
      }

      // Order matters for the report: if both ll_paid and tv_paid_count were absent, id would stop
      // at R.id.ll_paid, because the LinearLayouts are checked before the TextViews.
      id = R.id.ll_paid;
      LinearLayout llPaid = ViewBindings.findChildViewById(rootView, id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.ll_pending_pay;
      LinearLayout llPendingPay = ViewBindings.findChildViewById(rootView, id);
      if (llPendingPay == null) {
        break missingId;
      }

      id = R.id.ll_pending_receipt_goods;
      LinearLayout llPendingReceiptGoods = ViewBindings.findChildViewById(rootView, id);
      if (llPendingReceiptGoods == null) {
        break missingId;
      }

      id = R.id.ll_pending_shipment;
      LinearLayout llPendingShipment = ViewBindings.findChildViewById(rootView, id);
      if (llPendingShipment == null) {
        break missingId;
      }

      id = R.id.ll_refunded;
      LinearLayout llRefunded = ViewBindings.findChildViewById(rootView, id);
      if (llRefunded == null) {
        break missingId;
      }

      id = R.id.ll_reserved;
      LinearLayout llReserved = ViewBindings.findChildViewById(rootView, id);
      if (llReserved == null) {
        break missingId;
      }

      id = R.id.ll_total_evro_nor;
      LinearLayout llTotalEvroNor = ViewBindings.findChildViewById(rootView, id);
      if (llTotalEvroNor == null) {
        break missingId;
      }

      id = R.id.ll_total_service_orders;
      LinearLayout llTotalServiceOrders = ViewBindings.findChildViewById(rootView, id);
      if (llTotalServiceOrders == null) {
        break missingId;
      }

      id = R.id.ll_vip_manage;
      LinearLayout llVipManage = ViewBindings.findChildViewById(rootView, id);
      if (llVipManage == null) {
        break missingId;
      }

      id = R.id.ll_zalri_vel;
      LinearLayout llZalriVel = ViewBindings.findChildViewById(rootView, id);
      if (llZalriVel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sum_count;
      TextView tvCouponSumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSumCount == null) {
        break missingId;
      }

      id = R.id.tv_join_vip;
      TextView tvJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Each tv lookup comes after all 19 LinearLayout lookups have succeeded, so reaching here
      // means the whole row set is present.
      id = R.id.tv_paid_count;
      TextView tvPaidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_pay_count;
      TextView tvPendingPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPayCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_shipment_count;
      TextView tvPendingShipmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingShipmentCount == null) {
        break missingId;
      }

      id = R.id.tv_reserved_count;
      TextView tvReservedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedCount == null) {
        break missingId;
      }

      id = R.id.tv_save_money;
      TextView tvSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoney == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of fragment_my to be a ScrollView.
      return new FragmentMyBinding((ScrollView) rootView, ivAvatar, llAccountBalance,
          llBusinessCooperation, llComments, llCompleted, llContactCustomerService,
          llCouponSumCount, llFamilyMember, llHistory, llIdeaFeedback, llPaid, llPendingPay,
          llPendingReceiptGoods, llPendingShipment, llRefunded, llReserved, llTotalEvroNor,
          llTotalServiceOrders, llVipManage, llZalriVel, tvCouponSumCount, tvJoinVip, tvName,
          tvPaidCount, tvPendingPayCount, tvPendingShipmentCount, tvReservedCount, tvSaveMoney,
          tvSetting, tvTitle);
    }
    // Example: with only tv_setting missing, the 28 lookups before it succeed, id holds
    // R.id.tv_setting, and the message reads Missing required view with ID:
    // com.tordadex.xmy_client:id/tv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
