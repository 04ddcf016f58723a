/*
 * Collects the report screen's 39 required child views into final fields so they can be reached
 * without further lookups. inflate creates the tree from the layout resource and hands its root to
 * bind. bind searches for each id in turn, stops at the first one that is absent and throws with
 * that id's resource name, and otherwise passes every view to the private constructor. Most fields
 * are TextViews, many in value and level pairs, alongside a FrameLayout, a LinearLayout and one
 * RecyclerView. Nothing here sets text, visibility or adapters; the binding only holds references.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds activity_detail_report: the body report section (llType1) and the list section (flType3). bind rejects any missing view.
 */
public final class ActivityDetailReportBinding implements ViewBinding {
  /**
   * Root of activity_detail_report, cast to LinearLayout in bind; every other field was found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout, so the view with id fl_type3 must be a FrameLayout or a subclass, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout flType3;

  @NonNull
  public final LinearLayout llType1;

  /**
   * Named as the id muscle gives it, without the tv prefix the other TextViews carry; it is paired
   * by name with muscleLevel.
   */
  @NonNull
  public final TextView muscle;

  @NonNull
  public final TextView muscleLevel;

  /**
   * Only the reference is held; no adapter or layout manager is attached here, and the layout must
   * declare the androidx RecyclerView class for the cast to pass.
   */
  @NonNull
  public final RecyclerView rvOrderRecords;

  /**
   * Value fields such as tvBmi each have a separate Level field; the two are independent lookups,
   * and nothing in this class links a value to its level.
   */
  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiLevel;

  @NonNull
  public final TextView tvBodyAge;

  @NonNull
  public final TextView tvBodyAgeLevel;

  /**
   * tvBodyFat is followed by tvBodyLevel rather than a tvBodyFatLevel; the names are used exactly
   * as the ids give them.
   */
  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvBodyLevel;

  @NonNull
  public final TextView tvBone;

  @NonNull
  public final TextView tvBoneLevel;

  @NonNull
  public final TextView tvCmi;

  /**
   * tvFatLevel and tvFatRateLevel have no same-named value field here, unlike tvFatWeight and
   * tvFatWeightLevel below.
   */
  @NonNull
  public final TextView tvFatLevel;

  @NonNull
  public final TextView tvFatRateLevel;

  @NonNull
  public final TextView tvFatWeight;

  @NonNull
  public final TextView tvFatWeightLevel;

  /**
   * tvHeight, tvCmi, tvLbm, tvSfrVa, tvSkeletalMuscle, tvStandardWeight and tvWeight have no Level
   * partner in this class.
   */
  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvKcalLevel;

  @NonNull
  public final TextView tvLbm;

  @NonNull
  public final TextView tvMuscleVal;

  @NonNull
  public final TextView tvMuscleValLevel;

  /**
   * Required like every field: hiding the view in the layout still lets bind find it, but deleting
   * it makes bind throw with tv_no_data's name.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinLevel;

  @NonNull
  public final TextView tvProteinVal;

  @NonNull
  public final TextView tvProteinValLevel;

  @NonNull
  public final TextView tvSfr;

  @NonNull
  public final TextView tvSfrLevel;

  @NonNull
  public final TextView tvSfrVa;

  @NonNull
  public final TextView tvSkeletalMuscle;

  @NonNull
  public final TextView tvStandardWeight;

  @NonNull
  public final TextView tvVisceral;

  @NonNull
  public final TextView tvVisceralLevel;

  @NonNull
  public final TextView tvWater;

  @NonNull
  public final TextView tvWaterLevel;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check; the constructor checks nothing itself.
   */
  private ActivityDetailReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flType3,
      @NonNull LinearLayout llType1,
      @NonNull TextView muscle,
      @NonNull TextView muscleLevel,
      @NonNull RecyclerView rvOrderRecords,
      @NonNull TextView tvBmi,
      @NonNull TextView tvBmiLevel,
      @NonNull TextView tvBodyAge,
      @NonNull TextView tvBodyAgeLevel,
      @NonNull TextView tvBodyFat,
      @NonNull TextView tvBodyLevel,
      @NonNull TextView tvBone,
      @NonNull TextView tvBoneLevel,
      @NonNull TextView tvCmi,
      @NonNull TextView tvFatLevel,
      @NonNull TextView tvFatRateLevel,
      @NonNull TextView tvFatWeight,
      @NonNull TextView tvFatWeightLevel,
      @NonNull TextView tvHeight,
      @NonNull TextView tvKcal,
      @NonNull TextView tvKcalLevel,
      @NonNull TextView tvLbm,
      @NonNull TextView tvMuscleVal,
      @NonNull TextView tvMuscleValLevel,
      @NonNull TextView tvNoData,
      @NonNull TextView tvProtein,
      @NonNull TextView tvProteinLevel,
      @NonNull TextView tvProteinVal,
      @NonNull TextView tvProteinValLevel,
      @NonNull TextView tvSfr,
      @NonNull TextView tvSfrLevel,
      @NonNull TextView tvSfrVa,
      @NonNull TextView tvSkeletalMuscle,
      @NonNull TextView tvStandardWeight,
      @NonNull TextView tvVisceral,
      @NonNull TextView tvVisceralLevel,
      @NonNull TextView tvWater,
      @NonNull TextView tvWaterLevel,
      @NonNull TextView tvWeight) {
    // Plain assignments in parameter order; the fields are final, so a binding never points at a
    // different view after construction.
    this.rootView = rootView;
    this.flType3 = flType3;
    this.llType1 = llType1;
    this.muscle = muscle;
    this.muscleLevel = muscleLevel;
    this.rvOrderRecords = rvOrderRecords;
    this.tvBmi = tvBmi;
    this.tvBmiLevel = tvBmiLevel;
    this.tvBodyAge = tvBodyAge;
    this.tvBodyAgeLevel = tvBodyAgeLevel;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyLevel = tvBodyLevel;
    this.tvBone = tvBone;
    this.tvBoneLevel = tvBoneLevel;
    this.tvCmi = tvCmi;
    this.tvFatLevel = tvFatLevel;
    this.tvFatRateLevel = tvFatRateLevel;
    this.tvFatWeight = tvFatWeight;
    this.tvFatWeightLevel = tvFatWeightLevel;
    this.tvHeight = tvHeight;
    this.tvKcal = tvKcal;
    this.tvKcalLevel = tvKcalLevel;
    this.tvLbm = tvLbm;
    this.tvMuscleVal = tvMuscleVal;
    this.tvMuscleValLevel = tvMuscleValLevel;
    this.tvNoData = tvNoData;
    this.tvProtein = tvProtein;
    this.tvProteinLevel = tvProteinLevel;
    this.tvProteinVal = tvProteinVal;
    this.tvProteinValLevel = tvProteinValLevel;
    this.tvSfr = tvSfr;
    this.tvSfrLevel = tvSfrLevel;
    this.tvSfrVa = tvSfrVa;
    this.tvSkeletalMuscle = tvSkeletalMuscle;
    this.tvStandardWeight = tvStandardWeight;
    this.tvVisceral = tvVisceral;
    this.tvVisceralLevel = tvVisceralLevel;
    this.tvWater = tvWater;
    this.tvWaterLevel = tvWaterLevel;
    this.tvWeight = tvWeight;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form with no parent, so the root's own layout params from the XML are not applied
   * and the root is returned unattached.
   */
  @NonNull
  public static ActivityDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, LayoutInflater uses parent only to create layout params for
    // the root; the addView below attaches the root only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_detail_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailReportBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, so at a break it is exactly the missing one; the
    // label and the String below share a name but not a namespace.
    int id;
    // bind does 39 separate searches of the tree under rootView, one per lookup, so keep the
    // returned binding instead of binding the same root again.
    missingId: {
      // Lookups run in alphabetical order of field name, and that order decides which id is
      // reported when several are absent: with both muscle and tv_weight missing, the error names
      // muscle.
      id = R.id.fl_type3;
      // findChildViewById's generic result takes the local variable's type, so a view of another
      // class under this id fails with a ClassCastException instead of a null break.
      FrameLayout flType3 = ViewBindings.findChildViewById(rootView, id);
      if (flType3 == null) {
        break missingId;
      }

      id = R.id.ll_type1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.muscle;
      TextView muscle = ViewBindings.findChildViewById(rootView, id);
      if (muscle == null) {
        break missingId;
      }

      id = R.id.muscle_level;
      TextView muscleLevel = ViewBindings.findChildViewById(rootView, id);
      if (muscleLevel == null) {
        break missingId;
      }

      id = R.id.rv_order_records;
      RecyclerView rvOrderRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderRecords == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_bmi_level;
      TextView tvBmiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiLevel == null) {
        break missingId;
      }

      id = R.id.tv_body_age;
      TextView tvBodyAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyAge == null) {
        break missingId;
      }

      id = R.id.tv_body_age_level;
      TextView tvBodyAgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyAgeLevel == null) {
        break missingId;
      }

      id = R.id.tv_body_fat;
      TextView tvBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tv_body_level;
      TextView tvBodyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyLevel == null) {
        break missingId;
      }

      id = R.id.tv_bone;
      TextView tvBone = ViewBindings.findChildViewById(rootView, id);
      if (tvBone == null) {
        break missingId;
      }

      id = R.id.tv_bone_level;
      TextView tvBoneLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBoneLevel == null) {
        break missingId;
      }

      id = R.id.tv_cmi;
      TextView tvCmi = ViewBindings.findChildViewById(rootView, id);
      if (tvCmi == null) {
        break missingId;
      }

      id = R.id.tv_fat_level;
      TextView tvFatLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatLevel == null) {
        break missingId;
      }

      id = R.id.tv_fat_rate_level;
      TextView tvFatRateLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatRateLevel == null) {
        break missingId;
      }

      id = R.id.tv_fat_weight;
      TextView tvFatWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFatWeight == null) {
        break missingId;
      }

      id = R.id.tv_fat_weight_level;
      TextView tvFatWeightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFatWeightLevel == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_kcal_level;
      TextView tvKcalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalLevel == null) {
        break missingId;
      }

      id = R.id.tv_lbm;
      TextView tvLbm = ViewBindings.findChildViewById(rootView, id);
      if (tvLbm == null) {
        break missingId;
      }

      id = R.id.tv_muscle_val;
      TextView tvMuscleVal = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleVal == null) {
        break missingId;
      }

      id = R.id.tv_muscle_val_level;
      TextView tvMuscleValLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMuscleValLevel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tv_protein_level;
      TextView tvProteinLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinLevel == null) {
        break missingId;
      }

      id = R.id.tv_protein_val;
      TextView tvProteinVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinVal == null) {
        break missingId;
      }

      id = R.id.tv_protein_val_level;
      TextView tvProteinValLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinValLevel == null) {
        break missingId;
      }

      id = R.id.tv_sfr;
      TextView tvSfr = ViewBindings.findChildViewById(rootView, id);
      if (tvSfr == null) {
        break missingId;
      }

      id = R.id.tv_sfr_level;
      TextView tvSfrLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSfrLevel == null) {
        break missingId;
      }

      id = R.id.tv_sfr_va;
      TextView tvSfrVa = ViewBindings.findChildViewById(rootView, id);
      if (tvSfrVa == null) {
        break missingId;
      }

      id = R.id.tv_skeletal_muscle;
      TextView tvSkeletalMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkeletalMuscle == null) {
        break missingId;
      }

      id = R.id.tv_standard_weight;
      TextView tvStandardWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardWeight == null) {
        break missingId;
      }

      id = R.id.tv_visceral;
      TextView tvVisceral = ViewBindings.findChildViewById(rootView, id);
      if (tvVisceral == null) {
        break missingId;
      }

      id = R.id.tv_visceral_level;
      TextView tvVisceralLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVisceralLevel == null) {
        break missingId;
      }

      id = R.id.tv_water;
      TextView tvWater = ViewBindings.findChildViewById(rootView, id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.tv_water_level;
      TextView tvWaterLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLevel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 39 views were found.
      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Arguments are positional and 36 of them are TextViews, so swapping two, such as tvBmi and
      // tvBmiLevel, still compiles and binds each field to the other's view; keep this list in
      // constructor order.
      return new ActivityDetailReportBinding((LinearLayout) rootView, flType3, llType1, muscle, muscleLevel, rvOrderRecords, tvBmi, tvBmiLevel, tvBodyAge, tvBodyAgeLevel, tvBodyFat, tvBodyLevel, tvBone, tvBoneLevel, tvCmi, tvFatLevel, tvFatRateLevel, tvFatWeight, tvFatWeightLevel, tvHeight, tvKcal, tvKcalLevel, tvLbm, tvMuscleVal, tvMuscleValLevel, tvNoData, tvProtein, tvProteinLevel, tvProteinVal, tvProteinValLevel, tvSfr, tvSfrLevel, tvSfrVa, tvSkeletalMuscle, tvStandardWeight, tvVisceral, tvVisceralLevel, tvWater, tvWaterLevel, tvWeight);
    }
    // getResourceName yields the full package:type/entry form, so a missing weight text is
    // reported with a name ending in :id/tv_weight.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code catching a layout mismatch must catch that type; a
    // ClassCastException from the casts above is a separate failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
