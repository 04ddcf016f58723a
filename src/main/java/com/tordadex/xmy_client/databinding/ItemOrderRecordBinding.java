/*
 * Holds direct references to the views of the item_order_record layout: a LinearLayout root with
 * five ImageViews and eleven TextViews found under it by id. Callers get an instance from one of
 * the two inflate methods, which inflate the layout and pass the root to bind, or by calling bind
 * on a view already inflated from that layout. bind performs all sixteen lookups before the
 * private constructor runs, so an instance exists only when every view was found. Otherwise bind
 * throws rather than returning a partly filled binding.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemOrderRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, set from the view bind received after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is non-null in any instance, because the constructor is private
   * and bind calls it only after every lookup returned a view.
   */
  @NonNull
  public final ImageView ivBloodPressure;

  @NonNull
  public final ImageView ivBreathe;

  @NonNull
  public final ImageView ivHeartRate;

  @NonNull
  public final ImageView ivSpo;

  @NonNull
  public final ImageView ivTemperature;

  /**
   * Each label view such as tvBloodPressure and its matching Value view are separate lookups, so
   * the layout must contain both ids for every pair.
   */
  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBloodPressureValue;

  @NonNull
  public final TextView tvBreathe;

  @NonNull
  public final TextView tvBreatheValue;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateValue;

  @NonNull
  public final TextView tvSpo;

  @NonNull
  public final TextView tvSpoValue;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureValue;

  @NonNull
  public final TextView tvType;

  /**
   * Only stores references and does no checks, because bind has already verified every view before
   * calling it.
   */
  private ItemOrderRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBloodPressure,
      @NonNull ImageView ivBreathe, @NonNull ImageView ivHeartRate, @NonNull ImageView ivSpo,
      @NonNull ImageView ivTemperature, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBloodPressureValue, @NonNull TextView tvBreathe,
      @NonNull TextView tvBreatheValue, @NonNull TextView tvHeartRate,
      @NonNull TextView tvHeartRateValue, @NonNull TextView tvSpo, @NonNull TextView tvSpoValue,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureValue,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBloodPressure = ivBloodPressure;
    this.ivBreathe = ivBreathe;
    this.ivHeartRate = ivHeartRate;
    this.ivSpo = ivSpo;
    this.ivTemperature = ivTemperature;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBloodPressureValue = tvBloodPressureValue;
    this.tvBreathe = tvBreathe;
    this.tvBreatheValue = tvBreatheValue;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateValue = tvHeartRateValue;
    this.tvSpo = tvSpo;
    this.tvSpoValue = tvSpoValue;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, so callers that attach or measure the item work with
    // the inflated root itself.
    return rootView;
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container turns the root's layout_ attributes into layout
    // params and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, and attaches by hand
    // below. parent only builds layout params for the root, and the value handed to bind stays the
    // item's own root rather than parent.
    View root = inflater.inflate(R.layout.item_order_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing view, so a layout edited without keeping all sixteen ids fails
    // here at inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemOrderRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The return at the end of the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.iv_blood_pressure;
      // findChildViewById returns null when no view under rootView has the id. The lookups run in
      // a fixed order, so if tv_spo and tv_spo_value are both missing, only tv_spo is reported,
      // because the first break stops the rest.
      ImageView ivBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodPressure == null) {
        break missingId;
      }

      id = R.id.iv_breathe;
      ImageView ivBreathe = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathe == null) {
        break missingId;
      }

      id = R.id.iv_heart_rate;
      ImageView ivHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_spo;
      ImageView ivSpo = ViewBindings.findChildViewById(rootView, id);
      if (ivSpo == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_value;
      TextView tvBloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_breathe;
      TextView tvBreathe = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathe == null) {
        break missingId;
      }

      id = R.id.tv_breathe_value;
      TextView tvBreatheValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheValue == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_value;
      TextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      id = R.id.tv_spo;
      TextView tvSpo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo == null) {
        break missingId;
      }

      id = R.id.tv_spo_value;
      TextView tvSpoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpoValue == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_value;
      TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a layout with a different root type but all ids
      // present fails with ClassCastException rather than the missing-view message.
      return new ItemOrderRecordBinding((LinearLayout) rootView, ivBloodPressure, ivBreathe,
          ivHeartRate, ivSpo, ivTemperature, tvBloodPressure, tvBloodPressureValue, tvBreathe,
          tvBreatheValue, tvHeartRate, tvHeartRateValue, tvSpo, tvSpoValue, tvTemperature,
          tvTemperatureValue, tvType);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_blood_pressure is found and iv_breathe is not, the message is the prefix followed by
    // the full resource name of iv_breathe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
