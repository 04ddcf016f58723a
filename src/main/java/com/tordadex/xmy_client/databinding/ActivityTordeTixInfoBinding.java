/*
 * Binds the activity_bind_vip_info layout, whose root is a LinearLayout, to typed fields for one
 * MaterialButton, six EditTexts in master and sub sets, four RadioButtons and two RadioGroups.
 * inflate creates that tree and passes its root to bind. bind resolves all thirteen children by ID
 * in a fixed order and either returns a fully populated instance or throws on the first absent
 * view. The layout it inflates is activity_bind_vip_info, so searches for that layout name lead
 * here.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityTordeTixInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final EditText etMasterIdCardNo;

  @NonNull
  public final EditText etMasterName;

  @NonNull
  public final EditText etMasterPhone;

  @NonNull
  public final EditText etSubIdCardNo;

  @NonNull
  public final EditText etSubName;

  @NonNull
  public final EditText etSubPhone;

  @NonNull
  public final RadioButton rbMasterFemale;

  @NonNull
  public final RadioButton rbMasterMale;

  @NonNull
  public final RadioButton rbSubFemale;

  @NonNull
  public final RadioButton rbSubMale;

  @NonNull
  public final RadioGroup rgMasterGender;

  @NonNull
  public final RadioGroup rgSubGender;

  /**
   * Private, so instances exist only after bind has confirmed all thirteen views are present.
   */
  private ActivityTordeTixInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton complete, @NonNull EditText etMasterIdCardNo,
      @NonNull EditText etMasterName, @NonNull EditText etMasterPhone,
      @NonNull EditText etSubIdCardNo, @NonNull EditText etSubName, @NonNull EditText etSubPhone,
      @NonNull RadioButton rbMasterFemale, @NonNull RadioButton rbMasterMale,
      @NonNull RadioButton rbSubFemale, @NonNull RadioButton rbSubMale,
      @NonNull RadioGroup rgMasterGender, @NonNull RadioGroup rgSubGender) {
    this.rootView = rootView;
    this.complete = complete;
    this.etMasterIdCardNo = etMasterIdCardNo;
    this.etMasterName = etMasterName;
    this.etMasterPhone = etMasterPhone;
    this.etSubIdCardNo = etSubIdCardNo;
    this.etSubName = etSubName;
    this.etSubPhone = etSubPhone;
    this.rbMasterFemale = rbMasterFemale;
    this.rbMasterMale = rbMasterMale;
    this.rbSubFemale = rbSubFemale;
    this.rbSubMale = rbSubMale;
    this.rgMasterGender = rgMasterGender;
    this.rgSubGender = rgSubGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTordeTixInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTordeTixInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, and bind
    // would then look for these IDs from the wrong root. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bind_vip_info, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTordeTixInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the thirteen lookups, so after a break it names exactly the
    // view that was null. For example, if only rg_sub_gender is missing, twelve lookups succeed
    // and the exception names rg_sub_gender.
    missingId: {
      id = R.id.complete;
      MaterialButton complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.et_master_idCardNo;
      EditText etMasterIdCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etMasterIdCardNo == null) {
        break missingId;
      }

      id = R.id.et_master_name;
      EditText etMasterName = ViewBindings.findChildViewById(rootView, id);
      if (etMasterName == null) {
        break missingId;
      }

      id = R.id.et_master_phone;
      EditText etMasterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etMasterPhone == null) {
        break missingId;
      }

      id = R.id.et_sub_idCardNo;
      EditText etSubIdCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etSubIdCardNo == null) {
        break missingId;
      }

      id = R.id.et_sub_name;
      EditText etSubName = ViewBindings.findChildViewById(rootView, id);
      if (etSubName == null) {
        break missingId;
      }

      id = R.id.et_sub_phone;
      EditText etSubPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSubPhone == null) {
        break missingId;
      }

      // The radio buttons are fetched individually as well as their groups, so a layout lacking
      // any one button fails here even when every text field and the button are present.
      id = R.id.rb_master_female;
      RadioButton rbMasterFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbMasterFemale == null) {
        break missingId;
      }

      id = R.id.rb_master_male;
      RadioButton rbMasterMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMasterMale == null) {
        break missingId;
      }

      id = R.id.rb_sub_female;
      RadioButton rbSubFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbSubFemale == null) {
        break missingId;
      }

      id = R.id.rb_sub_male;
      RadioButton rbSubMale = ViewBindings.findChildViewById(rootView, id);
      if (rbSubMale == null) {
        break missingId;
      }

      id = R.id.rg_master_gender;
      RadioGroup rgMasterGender = ViewBindings.findChildViewById(rootView, id);
      if (rgMasterGender == null) {
        break missingId;
      }

      id = R.id.rg_sub_gender;
      RadioGroup rgSubGender = ViewBindings.findChildViewById(rootView, id);
      if (rgSubGender == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all thirteen children are found, so a root of
      // another type passes every lookup and then throws ClassCastException.
      return new ActivityTordeTixInfoBinding((LinearLayout) rootView, complete, etMasterIdCardNo,
          etMasterName, etMasterPhone, etSubIdCardNo, etSubName, etSubPhone, rbMasterFemale,
          rbMasterMale, rbSubFemale, rbSubMale, rgMasterGender, rgSubGender);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
