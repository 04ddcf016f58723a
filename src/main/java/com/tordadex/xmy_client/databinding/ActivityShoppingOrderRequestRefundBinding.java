/*
 * Binds the 25 required child views of activity_shopping_order_request_refund to typed public
 * fields. inflate creates the tree and always ends in bind, which can also wrap a tree inflated
 * elsewhere. bind fetches each child by id in a fixed order. When all are found it casts the root
 * to LinearLayout and builds the instance through the private constructor. Otherwise it throws
 * with the resource name of the first missing id. Every field is final and set once, so a binding
 * keeps pointing at the views it was built from.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityShoppingOrderRequestRefundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * The four reason markers are plain ImageViews, which have no checked state of their own, so any
   * selection among them has to be tracked and drawn by the code that uses this binding.
   */
  @NonNull
  public final ImageView cbReason1;

  @NonNull
  public final ImageView cbReason2;

  @NonNull
  public final ImageView cbReason3;

  @NonNull
  public final ImageView cbReason4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoodsImage;

  /**
   * The five ll fields are LinearLayout containers found by id anywhere under the root, not
   * necessarily its direct children.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llDiscountInfo;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llRefundWay;

  /**
   * The only RelativeLayout among the bound views; its lookup type must match the layout's actual
   * view class, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final RelativeLayout rlServiceTeam;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  /**
   * The refund text views are distinct from the order price views above; each is found under its
   * own id, such as tv_refund_price versus tv_goods_price.
   */
  @NonNull
  public final TextView tvRefundActualPrice;

  @NonNull
  public final TextView tvRefundBeans;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundReason;

  @NonNull
  public final TextView tvRefundState;

  @NonNull
  public final TextView tvRefundTime;

  /**
   * Private, so bind is the only way to get an instance. Arguments arrive in the same order as the
   * lookups in bind and are stored unchanged.
   */
  private ActivityShoppingOrderRequestRefundBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull ImageView cbReason1, @NonNull ImageView cbReason2,
      @NonNull ImageView cbReason3, @NonNull ImageView cbReason4, @NonNull ImageView ivBack,
      @NonNull ImageView ivGoodsImage, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llDiscountInfo, @NonNull LinearLayout llOrderInfo,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llRefundWay,
      @NonNull RelativeLayout rlServiceTeam, @NonNull TextView tvActualPrice,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvOrderNo, @NonNull TextView tvPayTime,
      @NonNull TextView tvRefundActualPrice, @NonNull TextView tvRefundBeans,
      @NonNull TextView tvRefundPrice, @NonNull TextView tvRefundReason,
      @NonNull TextView tvRefundState, @NonNull TextView tvRefundTime) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbReason1 = cbReason1;
    this.cbReason2 = cbReason2;
    this.cbReason3 = cbReason3;
    this.cbReason4 = cbReason4;
    this.ivBack = ivBack;
    this.ivGoodsImage = ivGoodsImage;
    this.llButton = llButton;
    this.llDiscountInfo = llDiscountInfo;
    this.llOrderInfo = llOrderInfo;
    this.llReason = llReason;
    this.llRefundWay = llRefundWay;
    this.rlServiceTeam = rlServiceTeam;
    this.tvActualPrice = tvActualPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
    this.tvRefundActualPrice = tvRefundActualPrice;
    this.tvRefundBeans = tvRefundBeans;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundReason = tvRefundReason;
    this.tvRefundState = tvRefundState;
    this.tvRefundTime = tvRefundTime;
  }

  /**
   * Covariant return: callers get the LinearLayout type directly, for example to pass to
   * setContentView, without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingOrderRequestRefundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the layout's root element,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingOrderRequestRefundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching is done by hand below so the returned root is the
    // inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.activity_shopping_order_request_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingOrderRequestRefundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups stop at the first absent id, so if btn_commit and tv_refund_time were both
      // missing, only btn_commit would be reported.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The reason markers are fetched in numeric order 1 to 4; the order only affects which id is
      // named when several are missing.
      id = R.id.cb_reason_1;
      ImageView cbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason1 == null) {
        break missingId;
      }

      id = R.id.cb_reason_2;
      ImageView cbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason2 == null) {
        break missingId;
      }

      id = R.id.cb_reason_3;
      ImageView cbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason3 == null) {
        break missingId;
      }

      id = R.id.cb_reason_4;
      ImageView cbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      ImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      // Container lookups use the same generic findChildViewById, with the result type taken from
      // the assignment target.
      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_discount_info;
      LinearLayout llDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_refund_way;
      LinearLayout llRefundWay = ViewBindings.findChildViewById(rootView, id);
      if (llRefundWay == null) {
        break missingId;
      }

      id = R.id.rl_service_team;
      RelativeLayout rlServiceTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceTeam == null) {
        break missingId;
      }

      // From here on, the twelve text views are checked in the same order as the fields are
      // declared.
      id = R.id.tv_actual_price;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_actual_price;
      TextView tvRefundActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_beans;
      TextView tvRefundBeans = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundBeans == null) {
        break missingId;
      }

      id = R.id.tv_refund_price;
      TextView tvRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason;
      TextView tvRefundReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_refund_state;
      TextView tvRefundState = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundState == null) {
        break missingId;
      }

      id = R.id.tv_refund_time;
      TextView tvRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTime == null) {
        break missingId;
      }

      // Reached only when all 25 lookups return views. The root is cast to LinearLayout only at
      // this point, so a root of another type fails with ClassCastException after every child was
      // found.
      return new ActivityShoppingOrderRequestRefundBinding((LinearLayout) rootView, btnCommit,
          cbReason1, cbReason2, cbReason3, cbReason4, ivBack, ivGoodsImage, llButton,
          llDiscountInfo, llOrderInfo, llReason, llRefundWay, rlServiceTeam, tvActualPrice,
          tvDiscountPrice, tvGoodsName, tvGoodsPrice, tvOrderNo, tvPayTime, tvRefundActualPrice,
          tvRefundBeans, tvRefundPrice, tvRefundReason, tvRefundState, tvRefundTime);
    }
    // id still holds the last value assigned before the break, which is the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
