/*
 * Binds six TextView views of layout item_activity under a LinearLayout root to final fields. The
 * inflate methods inflate the layout and pass its top view to bind, which looks up each id in a
 * fixed order. Only when all six are found is the binding built; the first missing id is named in
 * a NullPointerException.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's top view must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvActivityType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSupportServiceLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private ItemActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivityName,
      @NonNull TextView tvActivityTime, @NonNull TextView tvActivityType, @NonNull TextView tvStatus,
      @NonNull TextView tvSupportServiceLevel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvActivityName = tvActivityName;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityType = tvActivityType;
    this.tvStatus = tvStatus;
    this.tvSupportServiceLevel = tvSupportServiceLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's top view; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    // Attaching calls addView on parent, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup.
    missingId: {
      // Lookups stop at the first null result, so ids later in this order are not searched once
      // one fails.
      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_type;
      TextView tvActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_support_service_level;
      TextView tvSupportServiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportServiceLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind was given a top view that is not a
      // LinearLayout.
      return new ItemActivityBinding((LinearLayout) rootView, tvActivityName, tvActivityTime,
          tvActivityType, tvStatus, tvSupportServiceLevel, tvTitle);
    }
    // Example: if the first three ids are found but tv_status is not, id is R.id.tv_status and the
    // message ends in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
