/*
 * Gives typed access to two RecyclerViews, rvServiceContent and rvServiceTypes, inside a
 * LinearLayout root. bind finds both by id, and the inflate methods reach bind after creating the
 * view tree. The binding sets no adapters or layout managers on either list.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class LayoutServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceContent;

  @NonNull
  public final RecyclerView rvServiceTypes;

  /**
   * Both arguments are RecyclerViews, so their order matters: swapping them would compile and
   * exchange the two lists.
   */
  private LayoutServiceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceContent, @NonNull RecyclerView rvServiceTypes) {
    this.rootView = rootView;
    this.rvServiceContent = rvServiceContent;
    this.rvServiceTypes = rvServiceTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // These ids are camel-case, unlike the other layouts, so an error message reads like one
    // ending in ":id/rvServiceTypes".
    missingId: {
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

      return new LayoutServiceListBinding((LinearLayout) rootView, rvServiceContent, rvServiceTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
