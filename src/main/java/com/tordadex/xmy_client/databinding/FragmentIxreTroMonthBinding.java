/*
 * Binds the two TextView views of layout fragment_smart_bed_belt_month under a ScrollView root:
 * the inflate methods inflate the layout and hand its top view to bind, which looks up both ids
 * and throws for the first one missing.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class FragmentIxreTroMonthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView daySleepTime;

  @NonNull
  public final TextView tvSleepTime;

  private FragmentIxreTroMonthBinding(@NonNull ScrollView rootView,
      @NonNull TextView daySleepTime, @NonNull TextView tvSleepTime) {
    this.rootView = rootView;
    this.daySleepTime = daySleepTime;
    this.tvSleepTime = tvSleepTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxreTroMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxreTroMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's top view; it is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_smart_bed_belt_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxreTroMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // day_sleep_time is looked up before tv_sleep_time, so when both are missing the exception
      // names day_sleep_time.
      id = R.id.day_sleep_time;
      TextView daySleepTime = ViewBindings.findChildViewById(rootView, id);
      if (daySleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ScrollView; any other top view fails
      // here with a ClassCastException.
      return new FragmentIxreTroMonthBinding((ScrollView) rootView, daySleepTime, tvSleepTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
