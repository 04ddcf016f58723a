/*
 * Binds the activity_location layout to typed, non-null view references so screen code does not
 * repeat id lookups. Callers use inflate, which builds the view tree and passes its root to bind,
 * or they call bind directly on a tree they inflated themselves. Both paths end in the private
 * constructor, which only stores references. bind looks up fifteen child views in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;
import com.tordadex.xmy_client.R;

public final class ActivityLocationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so the class meets
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final LinearLayout dragHandle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchBox;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout mapLoadingOverlay;

  /**
   * Holds the map view found under R.id.mapView; the binding calls nothing on it, so any setup the
   * map needs is up to the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvPOIList;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final LinearLayout topButtons;

  @NonNull
  public final TextView tvCancelExpand;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field really is
   * non-null as its annotation states.
   */
  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button btnCancel,
      @NonNull Button btnComplete, @NonNull LinearLayout dragHandle, @NonNull EditText etSearch,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchBox,
      @NonNull FrameLayout mapContainer, @NonNull FrameLayout mapLoadingOverlay,
      @NonNull MapView mapView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvPOIList, @NonNull LinearLayout searchBox,
      @NonNull LinearLayout topButtons, @NonNull TextView tvCancelExpand) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.dragHandle = dragHandle;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.llSearchBox = llSearchBox;
    this.mapContainer = mapContainer;
    this.mapLoadingOverlay = mapLoadingOverlay;
    this.mapView = mapView;
    this.nestedScrollView = nestedScrollView;
    this.rvPOIList = rvPOIList;
    this.searchBox = searchBox;
    this.topButtons = topButtons;
    this.tvCancelExpand = tvCancelExpand;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout instead of plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone and nothing is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params of the parent's type;
    // attachToRoot stays false so the returned view is the layout's own root, not the parent,
    // which bind needs. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id holds the first view not
    // found. For example, if bottomSheet is found but btnCancel is not, the block stops at the
    // second step, the message carries btnCancel's resource name, and the thirteen later views are
    // never searched.
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById searches the children of rootView, so a matching id on rootView itself
      // does not count as found.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      LinearLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_box;
      LinearLayout llSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBox == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapLoadingOverlay;
      FrameLayout mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvPOIList;
      RecyclerView rvPOIList = ViewBindings.findChildViewById(rootView, id);
      if (rvPOIList == null) {
        break missingId;
      }

      id = R.id.search_box;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.topButtons;
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      id = R.id.tv_cancel_expand;
      TextView tvCancelExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExpand == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout ends
      // in ClassCastException, not the missing-view message.
      return new ActivityLocationBinding((ConstraintLayout) rootView, bottomSheet, btnCancel,
          btnComplete, dragHandle, etSearch, llSearch, llSearchBox, mapContainer, mapLoadingOverlay,
          mapView, nestedScrollView, rvPOIList, searchBox, topButtons, tvCancelExpand);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
