/*
 * Binds the activity_choose_store layout: inflate creates the tree and bind finds three views
 * under the root by id, then stores them with the root in an immutable holder. The root is exposed
 * twice, through getRoot and as main.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityChooseStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final TextView tvArea;

  private ActivityChooseStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocation,
      @NonNull LinearLayout main, @NonNull RecyclerView rvStores, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.main = main;
    this.rvStores = rvStores;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_store, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // main is the root itself rather than a searched child, so it cannot be missing and is the
      // same object that getRoot returns.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      return new ActivityChooseStoreBinding((LinearLayout) rootView, ivLocation, main, rvStores,
          tvArea);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, so a layout lacking rv_stores yields a message ending in id/rv_stores.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
