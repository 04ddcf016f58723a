/*
 * Wraps the activity_income_details_record layout, exposing a RecyclerView and the app's
 * CustomTabLayout under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * finds both children by ID and throws on the first one absent. getRoot returns the LinearLayout
 * to install as content.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.custom.CustomTabLayout;

public final class ActivityIncomeDetailsRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The list view; bind requires the view with ID recyclerView to be a RecyclerView or a subclass.
   */
  public final RecyclerView recyclerView;

  /**
   * Must be the app's CustomTabLayout, since bind casts to that class rather than to a base tab
   * type.
   */
  public final CustomTabLayout tabLayout;

  private ActivityIncomeDetailsRecordBinding(LinearLayout rootView,
      RecyclerView recyclerView, CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIncomeDetailsRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIncomeDetailsRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_income_details_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIncomeDetailsRecordBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // recyclerView is checked before tabLayout, so when both are missing only recyclerView is
      // named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after both children were found.
      return new ActivityIncomeDetailsRecordBinding((LinearLayout) rootView, recyclerView,
          tabLayout);
    }
    // id holds whichever lookup returned null, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
