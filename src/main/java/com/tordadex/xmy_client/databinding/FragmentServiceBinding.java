/*
 * Inflates fragment_service and binds its ten required child views into final fields next to the
 * LinearLayout root. Both inflate overloads end in bind, which looks the ids up in a fixed order
 * and stops at the first one that is absent. A missing view raises a NullPointerException carrying
 * that view's resource name, so a layout edit that drops or renames a view fails as soon as the
 * view is inflated. A successful bind gives a binding with every field set.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds fragment_service, the SERVICE tab: the home/in-store switch, the selected store card and
 * the type and item lists.
 */
public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseStore;

  @NonNull
  public final LinearLayout llDestination;

  @NonNull
  public final RecyclerView rvServiceContent;

  @NonNull
  public final RecyclerView rvServiceTypes;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvOpeningHours;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreName;

  private FragmentServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseStore,
      @NonNull LinearLayout llDestination,
      @NonNull RecyclerView rvServiceContent,
      @NonNull RecyclerView rvServiceTypes,
      @NonNull TextView tvDistance,
      @NonNull TextView tvHome,
      @NonNull TextView tvOpeningHours,
      @NonNull TextView tvStore,
      @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.chooseStore = chooseStore;
    this.llDestination = llDestination;
    this.rvServiceContent = rvServiceContent;
    this.rvServiceTypes = rvServiceTypes;
    this.tvDistance = tvDistance;
    this.tvHome = tvHome;
    this.tvOpeningHours = tvOpeningHours;
    this.tvStore = tvStore;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent;
    // the parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it still names the view that was not
    // found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw after it.
    missingId: {
      id = R.id.choose_store;
      TextView chooseStore = ViewBindings.findChildViewById(rootView, id);
      if (chooseStore == null) {
        break missingId;
      }

      id = R.id.ll_destination;
      LinearLayout llDestination = ViewBindings.findChildViewById(rootView, id);
      if (llDestination == null) {
        break missingId;
      }

      id = R.id.rvServiceContent;
      RecyclerView rvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceContent == null) {
        break missingId;
      }

      id = R.id.rvServiceTypes;
      RecyclerView rvServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_opening_hours;
      TextView tvOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout, for
      // example a view from another layout.
      return new FragmentServiceBinding((LinearLayout) rootView,
          chooseStore,
          llDestination,
          rvServiceContent,
          rvServiceTypes,
          tvDistance,
          tvHome,
          tvOpeningHours,
          tvStore,
          tvStoreAddress,
          tvStoreName);
    }
    // getResourceName gives the full name in the form package:id/entry; with tv_home missing, the
    // message ends in ":id/tv_home".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
