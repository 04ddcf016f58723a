/*
 * Binds the two TextView views of layout fragment_smart_bed_belt_week under a ScrollView root,
 * with each inflate method passing the inflated top view to bind, which builds the binding only
 * when both ids are found.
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

public final class FragmentIxreTroWeekBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView daySleepTime;

  @NonNull
  public final TextView tvSleepTime;

  private FragmentIxreTroWeekBinding(@NonNull ScrollView rootView,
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
  public static FragmentIxreTroWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout's top view gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxreTroWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's top view; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_bed_belt_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxreTroWeekBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the throw, carrying the id that was being looked up.
    missingId: {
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

      return new FragmentIxreTroWeekBinding((ScrollView) rootView, daySleepTime, tvSleepTime);
    }
    // Example: if day_sleep_time is found but tv_sleep_time is not, id is R.id.tv_sleep_time and
    // the message ends in id/tv_sleep_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
