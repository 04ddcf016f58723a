/*
 * Binds the item_pickup_point layout, whose LinearLayout root holds a store photo ImageView and
 * four TextViews found by id. inflate builds the tree and hands it to bind, which checks each
 * required id in order and throws on the first one that is absent. llPickupPoint is not looked up:
 * it is the root view itself. getRoot() and llPickupPoint therefore return the same object, and
 * anything set through either, such as a listener, applies to that one view.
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

public final class ItemPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStorePhoto;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llPickupPoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStoreName;

  private ItemPickupPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStorePhoto,
      @NonNull LinearLayout llPickupPoint, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvSelect, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ivStorePhoto = ivStorePhoto;
    this.llPickupPoint = llPickupPoint;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvSelect = tvSelect;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item's own root as the view handed to bind. Attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupPointBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_store_photo;
      ImageView ivStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePhoto == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type throws ClassCastException
      // once iv_store_photo is found, before tv_address and the rest are checked.
      LinearLayout llPickupPoint = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The lookup uses the id exactly as spelled here, tv_storeName, so the layout's id must
      // match that spelling.
      id = R.id.tv_storeName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      return new ItemPickupPointBinding((LinearLayout) rootView, ivStorePhoto, llPickupPoint,
          tvAddress, tvDistance, tvSelect, tvStoreName);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
