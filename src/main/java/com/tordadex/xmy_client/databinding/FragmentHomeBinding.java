/*
 * Binds the fragment_home layout, whose NestedScrollView root holds a Banner, four ImageViews, a
 * TextView and a RecyclerView, to typed public fields. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind finds each of the seven ids in turn
 * and builds the binding only when all are present, so every child field of a returned instance is
 * non-null. The first id not found is named in a NullPointerException.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as the Banner type from the com.youth.banner library. The view with id banner in the
   * layout must be that class or a subclass for the cast in bind to work.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivGoHomeService;

  @NonNull
  public final ImageView ivHousekeeper;

  @NonNull
  public final ImageView ivInStoreService;

  @NonNull
  public final ImageView ivMyFamily;

  @NonNull
  public final TextView moreActivity;

  @NonNull
  public final RecyclerView rvActivities;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ImageView ivGoHomeService, @NonNull ImageView ivHousekeeper,
      @NonNull ImageView ivInStoreService, @NonNull ImageView ivMyFamily,
      @NonNull TextView moreActivity, @NonNull RecyclerView rvActivities) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivGoHomeService = ivGoHomeService;
    this.ivHousekeeper = ivHousekeeper;
    this.ivInStoreService = ivInStoreService;
    this.ivMyFamily = ivMyFamily;
    this.moreActivity = moreActivity;
    this.rvActivities = rvActivities;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without attaching, so the
    // returned view is the NestedScrollView root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order: banner, iv_go_home_service, iv_housekeeper,
      // iv_in_store_service, iv_my_family, more_activity, rv_activities. If only more_activity and
      // rv_activities are absent, the message names more_activity.
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_go_home_service;
      ImageView ivGoHomeService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoHomeService == null) {
        break missingId;
      }

      id = R.id.iv_housekeeper;
      ImageView ivHousekeeper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHousekeeper == null) {
        break missingId;
      }

      id = R.id.iv_in_store_service;
      ImageView ivInStoreService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInStoreService == null) {
        break missingId;
      }

      id = R.id.iv_my_family;
      ImageView ivMyFamily = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyFamily == null) {
        break missingId;
      }

      id = R.id.more_activity;
      TextView moreActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreActivity == null) {
        break missingId;
      }

      id = R.id.rv_activities;
      RecyclerView rvActivities = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. getRoot returns it with that type, so callers need no
      // cast.
      return new FragmentHomeBinding((NestedScrollView) rootView, banner, ivGoHomeService,
          ivHousekeeper, ivInStoreService, ivMyFamily, moreActivity, rvActivities);
    }
    // Runs only after a break, with id holding the first lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
