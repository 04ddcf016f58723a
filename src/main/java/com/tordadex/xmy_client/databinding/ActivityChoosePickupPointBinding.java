/*
 * Turns the activity_choose_pickup_point layout into a typed holder of its views. inflate builds
 * the view tree from the layout resource and hands the root to bind, which looks up five child
 * views by id and keeps them in final fields next to the root. Callers read those fields after
 * construction; no lookup happens later, so a view swapped in at runtime is not reflected.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityChoosePickupPointBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind casts the passed view to LinearLayout, so a layout
   * whose outermost element is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCurrentPoint;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llOtherPickupPoints;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final TextView tvArea;

  private ActivityChoosePickupPointBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCurrentPoint, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llOtherPickupPoints, @NonNull RecyclerView rvStores,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.flCurrentPoint = flCurrentPoint;
    this.ivLocation = ivLocation;
    this.llOtherPickupPoints = llOtherPickupPoints;
    this.rvStores = rvStores;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, and keeps inflate returning the new root rather than parent, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_choose_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePickupPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block id names the
    // first view that was not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.fl_current_point;
      FrameLayout flCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (flCurrentPoint == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_other_pickup_points;
      LinearLayout llOtherPickupPoints = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPickupPoints == null) {
        break missingId;
      }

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

      return new ActivityChoosePickupPointBinding((LinearLayout) rootView, flCurrentPoint,
          ivLocation, llOtherPickupPoints, rvStores, tvArea);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
