/*
 * Binds the views of item_shopping_mall_order: a LinearLayout root with one ImageView and five
 * TextViews. Construction always goes through bind, either directly on an existing view or after
 * inflate builds one. bind checks all six children before it creates the object. The fields are
 * final, so a binding stays tied to the view tree it was built from.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemShoppingMallOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceTypeIcon;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderProgress;

  @NonNull
  public final TextView tvQueryDetail;

  /**
   * Five parameters are TextViews, so swapped arguments would compile and bind the wrong views;
   * bind passes them in field order.
   */
  private ItemShoppingMallOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceTypeIcon, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvOrderCreateTime,
      @NonNull TextView tvOrderProgress, @NonNull TextView tvQueryDetail) {
    this.rootView = rootView;
    this.ivServiceTypeIcon = ivServiceTypeIcon;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderProgress = tvOrderProgress;
    this.tvQueryDetail = tvQueryDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingMallOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_shopping_mall_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingMallOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // id is reassigned just before each lookup, so the value read after a break is the id of the
    // child that was null. For example, if tv_goods_price is absent, the method stops there and
    // never looks up the three views after it.
    missingId: {
      id = R.id.iv_service_type_icon;
      ImageView ivServiceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTypeIcon == null) {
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

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_progress;
      TextView tvOrderProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderProgress == null) {
        break missingId;
      }

      id = R.id.tv_query_detail;
      TextView tvQueryDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryDetail == null) {
        break missingId;
      }

      return new ItemShoppingMallOrderBinding((LinearLayout) rootView, ivServiceTypeIcon, tvGoodsName,
          tvGoodsPrice, tvOrderCreateTime, tvOrderProgress, tvQueryDetail);
    }
    // This line is reached only through a break, so id always holds an id that has already been
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
