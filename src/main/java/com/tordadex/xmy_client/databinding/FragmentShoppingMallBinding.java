/*
 * Inflates fragment_shopping_mall and binds eleven child views into final fields, including a
 * RecyclerView and a DslTabLayout, next to the LinearLayout root. Both inflate overloads inflate
 * the view without attaching it, optionally add it to the parent, and then pass it to bind. bind
 * checks the ids in declaration order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that resource, so a renamed or deleted view in the layout fails
 * at inflation and not later when a field is used.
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

import com.angcyo.tablayout.DslTabLayout;
import com.tordadex.xmy_client.R;

/**
 * Binding for R.layout.fragment_shopping_mall with a LinearLayout root. Every child field is
 * required.
 */
public final class FragmentShoppingMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChangeMall;

  @NonNull
  public final TextView tvChooseFamily;

  @NonNull
  public final TextView tvCurrentPickupPoint;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvIncomeDetails;

  @NonNull
  public final TextView tvMemberBeans;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvStoreName;

  private FragmentShoppingMallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull DslTabLayout tabLayout,
      @NonNull TextView tvAddress,
      @NonNull TextView tvChangeMall,
      @NonNull TextView tvChooseFamily,
      @NonNull TextView tvCurrentPickupPoint,
      @NonNull TextView tvDistance,
      @NonNull TextView tvIncomeDetails,
      @NonNull TextView tvMemberBeans,
      @NonNull TextView tvNavigation,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.tvChangeMall = tvChangeMall;
    this.tvChooseFamily = tvChooseFamily;
    this.tvCurrentPickupPoint = tvCurrentPickupPoint;
    this.tvDistance = tvDistance;
    this.tvIncomeDetails = tvIncomeDetails;
    this.tvMemberBeans = tvMemberBeans;
    this.tvNavigation = tvNavigation;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root has no parent; the caller adds getRoot() to a
    // container or returns it from onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, even when attaching, so inflate returns the inflated root and not the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_shopping_mall, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Each view is looked up under the root; the id variable is updated before each lookup so
      // the throw below can report it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // DslTabLayout comes from an external library; the layout must declare this exact class, or
      // the cast throws ClassCastException.
      DslTabLayout tabLayout = (DslTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_change_mall;
      TextView tvChangeMall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMall == null) {
        break missingId;
      }

      id = R.id.tv_choose_family;
      TextView tvChooseFamily = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFamily == null) {
        break missingId;
      }

      id = R.id.tv_current_pickup_point;
      TextView tvCurrentPickupPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPickupPoint == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_income_details;
      TextView tvIncomeDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeDetails == null) {
        break missingId;
      }

      id = R.id.tv_member_beans;
      TextView tvMemberBeans = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBeans == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast of rootView throws
      // ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentShoppingMallBinding((LinearLayout) rootView, recyclerView, tabLayout, tvAddress, tvChangeMall, tvChooseFamily, tvCurrentPickupPoint, tvDistance, tvIncomeDetails, tvMemberBeans, tvNavigation, tvStoreName);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // ":id/tv_navigation" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly filled binding, so every public field is non-null
    // after bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
