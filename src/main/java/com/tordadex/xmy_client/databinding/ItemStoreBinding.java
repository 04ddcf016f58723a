/*
 * Connects the item_store layout to code through typed fields: a LinearLayout root, an ImageView
 * and six TextViews. The inflate overloads create the views and hand them to bind. bind resolves
 * every child by id and either returns a complete binding or throws, naming the first id it could
 * not resolve. The class sets no view content itself; it only exposes the views.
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
 * Every public field is final and checked for null in bind, so code holding a binding can use the
 * fields without null checks.
 */
public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStorePhoto;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGoHomeService;

  @NonNull
  public final TextView tvOpeningHours;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreType;

  @NonNull
  public final TextView tvToStore;

  private ItemStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStorePhoto,
      @NonNull TextView tvDistance, @NonNull TextView tvGoHomeService,
      @NonNull TextView tvOpeningHours, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreType, @NonNull TextView tvToStore) {
    this.rootView = rootView;
    this.ivStorePhoto = ivStorePhoto;
    this.tvDistance = tvDistance;
    this.tvGoHomeService = tvGoHomeService;
    this.tvOpeningHours = tvOpeningHours;
    this.tvStoreName = tvStoreName;
    this.tvStoreType = tvStoreType;
    this.tvToStore = tvToStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; without a parent, no layout params are generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters here: with true, inflate would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The seven lookups run in field order, and when several children are missing only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.iv_store_photo;
      ImageView ivStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePhoto == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_go_home_service;
      TextView tvGoHomeService = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHomeService == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours;
      TextView tvOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_type;
      TextView tvStoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreType == null) {
        break missingId;
      }

      id = R.id.tv_to_store;
      TextView tvToStore = ViewBindings.findChildViewById(rootView, id);
      if (tvToStore == null) {
        break missingId;
      }

      // ClassCastException results if the item_store root is not a LinearLayout.
      return new ItemStoreBinding((LinearLayout) rootView, ivStorePhoto, tvDistance, tvGoHomeService,
          tvOpeningHours, tvStoreName, tvStoreType, tvToStore);
    }
    // The exception is a NullPointerException carrying the resource name, for example one ending
    // in ":id/tv_opening_hours" when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
