/*
 * Binds the views of layout fragment_smart_bed_belt_page to final fields: two LineChart, two
 * LinearLayout, one ProgressBar and eleven TextView views under a ScrollView root. The inflate
 * methods inflate the layout and pass its top view to bind, and bind can also be called directly
 * on a view already inflated from this layout. bind looks up the sixteen ids one at a time in a
 * fixed order and only calls the private constructor when every one is found. The first id that is
 * missing ends the search and is named in a NullPointerException, so a returned binding never
 * holds a null view.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.tordadex.xmy_client.R;

public final class FragmentIxreTroPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ScrollView, so the layout's top view
   * must be a ScrollView or binding fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineChart breatheChart;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView daySleepTime;

  @NonNull
  public final LineChart heartRateChart;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar loadingView;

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
   * Private, so the only caller is bind, after all sixteen lookups have succeeded; each field is
   * set once and never changes.
   */
  private FragmentIxreTroPageBinding(@NonNull ScrollView rootView,
      @NonNull LineChart breatheChart, @NonNull LinearLayout contentLayout,
      @NonNull TextView daySleepTime, @NonNull LineChart heartRateChart,
      @NonNull LinearLayout llNoData, @NonNull ProgressBar loadingView,
      @NonNull TextView tvAsleepTime, @NonNull TextView tvAwakeTime,
      @NonNull TextView tvBreatheAverage, @NonNull TextView tvBreatheHigh,
      @NonNull TextView tvBreatheLow, @NonNull TextView tvHeartRateAverage,
      @NonNull TextView tvHeartRateHigh, @NonNull TextView tvHeartRateLow,
      @NonNull TextView tvLeaveBedTimes, @NonNull TextView tvSleepTime) {
    this.rootView = rootView;
    this.breatheChart = breatheChart;
    this.contentLayout = contentLayout;
    this.daySleepTime = daySleepTime;
    this.heartRateChart = heartRateChart;
    this.llNoData = llNoData;
    this.loadingView = loadingView;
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
  public static FragmentIxreTroPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's top view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxreTroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's top view and not
    // parent, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_smart_bed_belt_page, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's top view, so lookups stay inside this layout and do not reach other
    // children of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIxreTroPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break anywhere inside skips the return below and falls through to the code that names the
    // missing id and throws.
    missingId: {
      id = R.id.breathe_chart;
      LineChart breatheChart = ViewBindings.findChildViewById(rootView, id);
      if (breatheChart == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // findChildViewById is generic, so its result takes the type of this variable; a view with
      // this id that is not a LinearLayout fails here with a ClassCastException rather than
      // returning null.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Example: if breathe_chart, content_layout, day_sleep_time, heart_rate_chart and ll_no_data
      // are found but loading_view is not, the search stops here and the ten TextView ids after it
      // are never looked up.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // Every view is non-null here, and the cast needs the view passed to bind to be a
      // ScrollView.
      return new FragmentIxreTroPageBinding((ScrollView) rootView, breatheChart, contentLayout,
          daySleepTime, heartRateChart, llNoData, loadingView, tvAsleepTime, tvAwakeTime,
          tvBreatheAverage, tvBreatheHigh, tvBreatheLow, tvHeartRateAverage, tvHeartRateHigh,
          tvHeartRateLow, tvLeaveBedTimes, tvSleepTime);
    }
    // id still holds the failed lookup; for loading_view getResourceName returns a name in
    // package:type/entry form ending in id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller gets either a complete binding or an
    // exception naming exactly one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
