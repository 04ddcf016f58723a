/*
 * Binds the activity_change_gender layout, whose root is a LinearLayout, to typed fields for three
 * ImageViews, two RelativeLayouts and a TextView. The inflate methods produce the tree and pass
 * its root to bind. bind finds the six children by ID in order and throws on the first one
 * missing. The main field is not looked up, because it is the root itself.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityChangeGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckFemale;

  @NonNull
  public final ImageView ivCheckMale;

  @NonNull
  public final RelativeLayout llFemaleOption;

  @NonNull
  public final RelativeLayout llMaleOption;

  /**
   * The same object as rootView, but public, so callers can reach the root under this name as well
   * as through getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvComplete;

  private ActivityChangeGenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheckFemale, @NonNull ImageView ivCheckMale,
      @NonNull RelativeLayout llFemaleOption, @NonNull RelativeLayout llMaleOption,
      @NonNull LinearLayout main, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheckFemale = ivCheckFemale;
    this.ivCheckMale = ivCheckMale;
    this.llFemaleOption = llFemaleOption;
    this.llMaleOption = llMaleOption;
    this.main = main;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent. The parent is used only for layout params here.
    View root = inflater.inflate(R.layout.activity_change_gender, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeGenderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. If ll_male_option is missing, the four
    // earlier lookups succeed and the block exits with id equal to R.id.ll_male_option.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_female;
      ImageView ivCheckFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckFemale == null) {
        break missingId;
      }

      id = R.id.iv_check_male;
      ImageView ivCheckMale = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMale == null) {
        break missingId;
      }

      id = R.id.ll_female_option;
      RelativeLayout llFemaleOption = ViewBindings.findChildViewById(rootView, id);
      if (llFemaleOption == null) {
        break missingId;
      }

      id = R.id.ll_male_option;
      RelativeLayout llMaleOption = ViewBindings.findChildViewById(rootView, id);
      if (llMaleOption == null) {
        break missingId;
      }

      // main needs no lookup, so it can never trigger the missing-ID exception. The cast still
      // throws ClassCastException for a root that is not a LinearLayout, before tv_complete is
      // checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      return new ActivityChangeGenderBinding((LinearLayout) rootView, ivBack, ivCheckFemale,
          ivCheckMale, llFemaleOption, llMaleOption, main, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
