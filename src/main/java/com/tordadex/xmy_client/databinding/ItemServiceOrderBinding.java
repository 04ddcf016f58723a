/*
 * Holds typed references to the views of the item_service_order layout: a LinearLayout root, one
 * ImageView and six TextViews. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which finds every child by id
 * and throws if one is absent. Once built, the object only exposes the view instances it was given
 * and keeps no other state.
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

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists.
 */
public final class ItemServiceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceTypeIcon;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvOrderProgress;

  @NonNull
  public final TextView tvQueryDetail;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Several parameters share the TextView type, so a swapped argument would still compile and put
   * a view in the wrong field; bind passes them in field order.
   */
  private ItemServiceOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceTypeIcon, @NonNull TextView tvActualPrice,
      @NonNull TextView tvOrderProgress, @NonNull TextView tvQueryDetail,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceType,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ivServiceTypeIcon = ivServiceTypeIcon;
    this.tvActualPrice = tvActualPrice;
    this.tvOrderProgress = tvOrderProgress;
    this.tvQueryDetail = tvQueryDetail;
    this.tvServiceName = tvServiceName;
    this.tvServiceType = tvServiceType;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: with no parent, the root's layout attributes get no container to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false makes
    // inflate return the new root rather than the parent. Attaching is done separately below, and
    // a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Because id is set before each lookup, after a break it still names the view that was not
    // found. The lookups run in this fixed order, and only the first absent view is reported.
    missingId: {
      id = R.id.iv_service_type_icon;
      ImageView ivServiceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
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

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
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

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemServiceOrderBinding((LinearLayout) rootView, ivServiceTypeIcon, tvActualPrice,
          tvOrderProgress, tvQueryDetail, tvServiceName, tvServiceType, tvStoreName);
    }
    // For example, a missing tv_actual_price yields a message ending in ":id/tv_actual_price",
    // with the package name before the colon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
