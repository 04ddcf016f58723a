/*
 * Binds the views of layout fragment_smart_bed_belt_day, two LineChart and eleven TextView views
 * under a ScrollView root, to final fields. Callers either inflate the layout through an inflate
 * method or pass an already inflated view to bind, and both routes end in bind. bind looks up
 * every id in a fixed order and builds the object only when all are found. The first id that
 * cannot be found stops the lookups and is reported by name in a NullPointerException, so a
 * returned binding never holds a null view.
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

import com.github.mikephil.charting.charts.LineChart;
import com.tordadex.xmy_client.R;

public final class FragmentIxreTroDayBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to ScrollView, so
   * a top view of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChart breatheChart;

  @NonNull
  public final TextView daySleepTime;

  @NonNull
  public final LineChart heartRateChart;

  @NonNull
  public final TextView tvAsleepTime;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvBreatheAverage;

  @NonNull
  public final TextView tvBreatheHigh;

  @NonNull
  public final TextView tvBreatheLow;

  @NonNull
  public final TextView tvHeartRateAverage;

  @NonNull
  public final TextView tvHeartRateHigh;

  @NonNull
  public final TextView tvHeartRateLow;

  @NonNull
  public final TextView tvLeaveBedTimes;

  @NonNull
  public final TextView tvSleepTime;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * non-null view.
   */
  private FragmentIxreTroDayBinding(@NonNull ScrollView rootView,
      @NonNull LineChart breatheChart, @NonNull TextView daySleepTime,
      @NonNull LineChart heartRateChart, @NonNull TextView tvAsleepTime,
      @NonNull TextView tvAwakeTime, @NonNull TextView tvBreatheAverage,
      @NonNull TextView tvBreatheHigh, @NonNull TextView tvBreatheLow,
      @NonNull TextView tvHeartRateAverage, @NonNull TextView tvHeartRateHigh,
      @NonNull TextView tvHeartRateLow, @NonNull TextView tvLeaveBedTimes,
      @NonNull TextView tvSleepTime) {
    this.rootView = rootView;
    this.breatheChart = breatheChart;
    this.daySleepTime = daySleepTime;
    this.heartRateChart = heartRateChart;
    this.tvAsleepTime = tvAsleepTime;
    this.tvAwakeTime = tvAwakeTime;
    this.tvBreatheAverage = tvBreatheAverage;
    this.tvBreatheHigh = tvBreatheHigh;
    this.tvBreatheLow = tvBreatheLow;
    this.tvHeartRateAverage = tvHeartRateAverage;
    this.tvHeartRateHigh = tvHeartRateHigh;
    this.tvHeartRateLow = tvHeartRateLow;
    this.tvLeaveBedTimes = tvLeaveBedTimes;
    this.tvSleepTime = tvSleepTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxreTroDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no parent to supply layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxreTroDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own top
    // view rather than parent, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_smart_bed_belt_day, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's top view, so the lookups run inside this layout and not across
    // other children of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIxreTroDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break leaves this block without reaching the return, so control falls through to the
    // lines that name the missing id and throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first null result; ids after it are never
      // searched.
      id = R.id.breathe_chart;
      LineChart breatheChart = ViewBindings.findChildViewById(rootView, id);
      if (breatheChart == null) {
        break missingId;
      }

      id = R.id.day_sleep_time;
      TextView daySleepTime = ViewBindings.findChildViewById(rootView, id);
      if (daySleepTime == null) {
        break missingId;
      }

      id = R.id.heart_rate_chart;
      LineChart heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.tv_asleep_time;
      TextView tvAsleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAsleepTime == null) {
        break missingId;
      }

      id = R.id.tv_awake_time;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tv_breathe_average;
      TextView tvBreatheAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheAverage == null) {
        break missingId;
      }

      id = R.id.tv_breathe_high;
      TextView tvBreatheHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheHigh == null) {
        break missingId;
      }

      id = R.id.tv_breathe_low;
      TextView tvBreatheLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheLow == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_average;
      TextView tvHeartRateAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateAverage == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_high;
      TextView tvHeartRateHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateHigh == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_low;
      TextView tvHeartRateLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateLow == null) {
        break missingId;
      }

      id = R.id.tv_leave_bed_times;
      TextView tvLeaveBedTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveBedTimes == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      return new FragmentIxreTroDayBinding((ScrollView) rootView, breatheChart, daySleepTime,
          heartRateChart, tvAsleepTime, tvAwakeTime, tvBreatheAverage, tvBreatheHigh,
          tvBreatheLow, tvHeartRateAverage, tvHeartRateHigh, tvHeartRateLow, tvLeaveBedTimes,
          tvSleepTime);
    }
    // Example: if breathe_chart is found but day_sleep_time is not, id still equals
    // R.id.day_sleep_time, and getResourceName returns a name in package:type/entry form ending in
    // id/day_sleep_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A lookup failure is thrown, never returned as null, so a caller gets either a complete
    // binding or an exception naming one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
