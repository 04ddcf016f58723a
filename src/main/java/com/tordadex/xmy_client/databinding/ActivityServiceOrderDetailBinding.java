/*
 * Binds the activity_service_order_detail layout's forty child views to typed final fields of one
 * holder. The fields cover a MaterialButton, nested LinearLayouts and RelativeLayouts, ImageViews,
 * TextViews, one ConstraintLayout and two views of the custom DottedLineView type. inflate
 * inflates the layout without attaching, attaches on request and passes the root to bind. bind
 * resolves each id beneath the root in the order the fields are declared, keeping the current id
 * in one local, and builds the holder only after all forty lookups return views. The first absent
 * id aborts binding with a NullPointerException carrying its resource name, so callers never
 * receive a holder with a null field.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.custom.DottedLineView;

/**
 * Final and immutable: the fields are set once by the private constructor, which only bind calls.
 */
public final class ActivityServiceOrderDetailBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout. The two RelativeLayout and five LinearLayout fields are
   * separate children found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the layout's btn_reserve_again view must be that class or a
   * subclass; a plain Button there throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialButton btnReserveAgain;

  /**
   * The only ConstraintLayout field, bound by csl_service_progress like the others. It is a child
   * of the root, not the root.
   */
  @NonNull
  public final ConstraintLayout cslServiceProgress;

  /**
   * dottedLine1 and dottedLine2 share the DottedLineView type from the app's component.custom
   * package. They are told apart only by their ids, and dotted_line1 is checked first.
   */
  @NonNull
  public final DottedLineView dottedLine1;

  @NonNull
  public final DottedLineView dottedLine2;

  /**
   * Six ImageView fields follow. bind requires each one, so removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivReserved;

  @NonNull
  public final ImageView ivServiceTypeIcon;

  /**
   * Five nested LinearLayout fields. Declaring one of these ids on a different view class breaks
   * the implicit cast in bind.
   */
  @NonNull
  public final LinearLayout llAgainReserve;

  @NonNull
  public final LinearLayout llContactPlatform;

  @NonNull
  public final LinearLayout llPendingCancel;

  @NonNull
  public final LinearLayout llPendingPay;

  /**
   * llRefund and rlRefund are separate views of different classes with separate ids, ll_refund and
   * rl_refund.
   */
  @NonNull
  public final LinearLayout llRefund;

  /**
   * A TextView bound to pay_again. Its place among the fields matches bind's lookup order, between
   * ll_refund and rl_refund.
   */
  @NonNull
  public final TextView payAgain;

  @NonNull
  public final RelativeLayout rlRefund;

  @NonNull
  public final RelativeLayout rlServiceTeam;

  /**
   * Bound by the ids tv1 and tv2, which are checked just after rl_service_team.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Twenty TextView fields from tvActualPrice to tvStoreName, each looked up in this declared
   * order.
   */
  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvOlderAddress;

  @NonNull
  public final TextView tvOlderName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundPath;

  @NonNull
  public final TextView tvReserved;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceProvider;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Receives the root plus forty views that bind has already checked for null. The argument order
   * must match the field list, since most parameters share a type and the compiler cannot catch a
   * swap.
   */
  private ActivityServiceOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReserveAgain, @NonNull ConstraintLayout cslServiceProgress,
      @NonNull DottedLineView dottedLine1, @NonNull DottedLineView dottedLine2,
      @NonNull ImageView ivCompleted, @NonNull ImageView ivLocation, @NonNull ImageView ivPaid,
      @NonNull ImageView ivPhone, @NonNull ImageView ivReserved, @NonNull ImageView ivServiceTypeIcon,
      @NonNull LinearLayout llAgainReserve, @NonNull LinearLayout llContactPlatform,
      @NonNull LinearLayout llPendingCancel, @NonNull LinearLayout llPendingPay,
      @NonNull LinearLayout llRefund, @NonNull TextView payAgain, @NonNull RelativeLayout rlRefund,
      @NonNull RelativeLayout rlServiceTeam, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvActualPrice, @NonNull TextView tvCancel, @NonNull TextView tvCompleted,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone,
      @NonNull TextView tvCountDown, @NonNull TextView tvOlderAddress,
      @NonNull TextView tvOlderName, @NonNull TextView tvOrderNo, @NonNull TextView tvOther,
      @NonNull TextView tvPaid, @NonNull TextView tvPayTime, @NonNull TextView tvPayType,
      @NonNull TextView tvRefundAmount, @NonNull TextView tvRefundPath, @NonNull TextView tvReserved,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceProvider,
      @NonNull TextView tvServiceType, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.btnReserveAgain = btnReserveAgain;
    this.cslServiceProgress = cslServiceProgress;
    this.dottedLine1 = dottedLine1;
    this.dottedLine2 = dottedLine2;
    this.ivCompleted = ivCompleted;
    this.ivLocation = ivLocation;
    this.ivPaid = ivPaid;
    this.ivPhone = ivPhone;
    this.ivReserved = ivReserved;
    this.ivServiceTypeIcon = ivServiceTypeIcon;
    this.llAgainReserve = llAgainReserve;
    this.llContactPlatform = llContactPlatform;
    this.llPendingCancel = llPendingCancel;
    this.llPendingPay = llPendingPay;
    this.llRefund = llRefund;
    this.payAgain = payAgain;
    this.rlRefund = rlRefund;
    this.rlServiceTeam = rlServiceTeam;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvActualPrice = tvActualPrice;
    this.tvCancel = tvCancel;
    this.tvCompleted = tvCompleted;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvCountDown = tvCountDown;
    this.tvOlderAddress = tvOlderAddress;
    this.tvOlderName = tvOlderName;
    this.tvOrderNo = tvOrderNo;
    this.tvOther = tvOther;
    this.tvPaid = tvPaid;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundPath = tvRefundPath;
    this.tvReserved = tvReserved;
    this.tvServiceName = tvServiceName;
    this.tvServiceProvider = tvServiceProvider;
    this.tvServiceType = tvServiceType;
    this.tvStoreName = tvStoreName;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved until the caller
   * places the view in a container.
   */
  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root. parent only
    // provides layout params, and the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the view is already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view that holds the forty ids below it. If an id appears twice, the single field
   * receives only one of those views.
   */
  @NonNull
  public static ActivityServiceOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the next id into id before its lookup, so a break leaves id naming the
    // lookup that returned null.
    missingId: {
      id = R.id.btn_reserve_again;
      // findChildViewById is generic, so its result is cast to the local's type at this
      // assignment. A view of another class here throws ClassCastException instead of reaching the
      // missing-id message.
      MaterialButton btnReserveAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveAgain == null) {
        break missingId;
      }

      id = R.id.csl_service_progress;
      // A match on csl_service_progress must be a ConstraintLayout, for the same reason.
      ConstraintLayout cslServiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (cslServiceProgress == null) {
        break missingId;
      }

      id = R.id.dotted_line1;
      // Both dotted lines must be DottedLineView instances. A missing dotted_line1 is reported
      // before dotted_line2 is looked at.
      DottedLineView dottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine1 == null) {
        break missingId;
      }

      id = R.id.dotted_line2;
      DottedLineView dottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine2 == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_paid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_reserved;
      ImageView ivReserved = ViewBindings.findChildViewById(rootView, id);
      if (ivReserved == null) {
        break missingId;
      }

      id = R.id.iv_service_type_icon;
      ImageView ivServiceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_again_reserve;
      LinearLayout llAgainReserve = ViewBindings.findChildViewById(rootView, id);
      if (llAgainReserve == null) {
        break missingId;
      }

      id = R.id.ll_contact_platform;
      LinearLayout llContactPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llContactPlatform == null) {
        break missingId;
      }

      id = R.id.ll_pending_cancel;
      LinearLayout llPendingCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPendingCancel == null) {
        break missingId;
      }

      id = R.id.ll_pending_pay;
      LinearLayout llPendingPay = ViewBindings.findChildViewById(rootView, id);
      if (llPendingPay == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.pay_again;
      // pay_again is bound as TextView, so any TextView subclass in the layout is accepted here.
      TextView payAgain = ViewBindings.findChildViewById(rootView, id);
      if (payAgain == null) {
        break missingId;
      }

      id = R.id.rl_refund;
      RelativeLayout rlRefund = ViewBindings.findChildViewById(rootView, id);
      if (rlRefund == null) {
        break missingId;
      }

      id = R.id.rl_service_team;
      RelativeLayout rlServiceTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceTeam == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // From here on, twenty TextView lookups run in alphabetical id order. For example, with
      // tv_count_down and tv_order_no both absent, the message names tv_count_down, the earlier
      // check.
      id = R.id.tv_actual_price;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_older_address;
      TextView tvOlderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderAddress == null) {
        break missingId;
      }

      id = R.id.tv_older_name;
      TextView tvOlderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_path;
      TextView tvRefundPath = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPath == null) {
        break missingId;
      }

      id = R.id.tv_reserved;
      TextView tvReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvReserved == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_provider;
      TextView tvServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProvider == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only after all forty lookups succeed. The root cast then fails with
      // ClassCastException if the layout root is not a LinearLayout, even though every child was
      // found.
      return new ActivityServiceOrderDetailBinding((LinearLayout) rootView, btnReserveAgain,
          cslServiceProgress, dottedLine1, dottedLine2, ivCompleted, ivLocation, ivPaid, ivPhone,
          ivReserved, ivServiceTypeIcon, llAgainReserve, llContactPlatform, llPendingCancel,
          llPendingPay, llRefund, payAgain, rlRefund, rlServiceTeam, tv1, tv2, tvActualPrice,
          tvCancel, tvCompleted, tvContactName, tvContactPhone, tvCountDown, tvOlderAddress,
          tvOlderName, tvOrderNo, tvOther, tvPaid, tvPayTime, tvPayType, tvRefundAmount,
          tvRefundPath, tvReserved, tvServiceName, tvServiceProvider, tvServiceType, tvStoreName);
    }
    // getResourceName turns the failing id into its package:type/entry form. For tv_store_name,
    // for example, the message ends with id/tv_store_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
