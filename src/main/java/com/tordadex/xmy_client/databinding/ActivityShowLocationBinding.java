/*
 * Binds the map screen layout activity_show_location: a ConstraintLayout root with an AMap 2D
 * MapView, a loading overlay, a bottom card with navigation and taxi controls, and four text
 * fields. inflate passes the tree to bind, which fetches the ten children by id in order. bind
 * either returns an instance holding them or throws with the name of the first id it did not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;
import com.tordadex.xmy_client.R;

public final class ActivityShowLocationBinding implements ViewBinding {
  /**
   * Unlike the list and form layouts, the root here is a ConstraintLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomInfoCard;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnNavigation and btnTaxi are LinearLayouts, not Button widgets, so click handling must be set
   * on the container itself.
   */
  @NonNull
  public final LinearLayout btnNavigation;

  @NonNull
  public final LinearLayout btnTaxi;

  /**
   * A FrameLayout bound like any other child; its visibility is not touched here.
   */
  @NonNull
  public final FrameLayout mapLoadingOverlay;

  /**
   * bind only looks this view up; it makes no lifecycle calls on the MapView, so those are left to
   * the code holding the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDriveTime;

  @NonNull
  public final TextView tvWalkTime;

  private ActivityShowLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomInfoCard, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnNavigation, @NonNull LinearLayout btnTaxi,
      @NonNull FrameLayout mapLoadingOverlay, @NonNull MapView mapView,
      @NonNull TextView tvDestination, @NonNull TextView tvDistance,
      @NonNull TextView tvDriveTime, @NonNull TextView tvWalkTime) {
    this.rootView = rootView;
    this.bottomInfoCard = bottomInfoCard;
    this.btnBack = btnBack;
    this.btnNavigation = btnNavigation;
    this.btnTaxi = btnTaxi;
    this.mapLoadingOverlay = mapLoadingOverlay;
    this.mapView = mapView;
    this.tvDestination = tvDestination;
    this.tvDistance = tvDistance;
    this.tvDriveTime = tvDriveTime;
    this.tvWalkTime = tvWalkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; with attachToParent true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_show_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomInfoCard;
      LinearLayout bottomInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoCard == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      LinearLayout btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnTaxi;
      LinearLayout btnTaxi = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxi == null) {
        break missingId;
      }

      id = R.id.mapLoadingOverlay;
      FrameLayout mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingOverlay == null) {
        break missingId;
      }

      // The MapView is found by id like the plain widgets; if the layout declared a different
      // class under mapView, this assignment would fail with a cast error.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDriveTime;
      TextView tvDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveTime == null) {
        break missingId;
      }

      id = R.id.tvWalkTime;
      TextView tvWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to ConstraintLayout here,
      // after the children were found.
      return new ActivityShowLocationBinding((ConstraintLayout) rootView, bottomInfoCard, btnBack,
          btnNavigation, btnTaxi, mapLoadingOverlay, mapView, tvDestination, tvDistance,
          tvDriveTime, tvWalkTime);
    }
    // The name comes from the id captured just before the break, so it identifies the first
    // missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
