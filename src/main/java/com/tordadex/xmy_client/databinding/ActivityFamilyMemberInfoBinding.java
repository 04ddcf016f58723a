/*
 * Gives typed access to a form made of text fields, two gender radio groups and a save button.
 * inflate creates the view tree, and bind resolves the 15 child views in declaration order. bind
 * then returns a complete binding or throws with the first missing id's resource name. The binding
 * reads and writes no form values; it only holds the views.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds activity_family_member_info, the add/edit family member form. bind rejects any missing view.
 */
public final class ActivityFamilyMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, unlike the EditText fields below; since EditText extends TextView, the layout
   * may still declare an editable view under tv_area.
   */
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etOlderName;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etIdCardNo;

  @NonNull
  public final EditText etRelationship;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  /**
   * A group and its two buttons are three separate lookups; bind does not check that the buttons
   * sit inside this group, so checked-state exclusivity depends on the layout alone.
   */
  @NonNull
  public final RadioGroup rgOlderGender;

  @NonNull
  public final RadioButton rbOlderMale;

  @NonNull
  public final RadioButton rbOlderFemale;

  @NonNull
  public final RadioGroup rgContactGender;

  @NonNull
  public final RadioButton rbContactMale;

  @NonNull
  public final RadioButton rbContactFemale;

  /**
   * Last lookup in bind; a missing save button is reported only after all fourteen earlier views
   * were found.
   */
  @NonNull
  public final Button btnSave;

  /**
   * Private and reached only from bind, so every argument has passed a null check; it checks
   * nothing itself.
   */
  private ActivityFamilyMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvArea,
      @NonNull EditText etAddress,
      @NonNull EditText etOlderName,
      @NonNull EditText etBirthday,
      @NonNull EditText etIdCardNo,
      @NonNull EditText etRelationship,
      @NonNull EditText etContactName,
      @NonNull EditText etContactPhone,
      @NonNull RadioGroup rgOlderGender,
      @NonNull RadioButton rbOlderMale,
      @NonNull RadioButton rbOlderFemale,
      @NonNull RadioGroup rgContactGender,
      @NonNull RadioButton rbContactMale,
      @NonNull RadioButton rbContactFemale,
      @NonNull Button btnSave) {
    this.rootView = rootView;
    this.tvArea = tvArea;
    this.etAddress = etAddress;
    this.etOlderName = etOlderName;
    this.etBirthday = etBirthday;
    this.etIdCardNo = etIdCardNo;
    this.etRelationship = etRelationship;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.rgOlderGender = rgOlderGender;
    this.rbOlderMale = rbOlderMale;
    this.rbOlderFemale = rbOlderFemale;
    this.rgContactGender = rgContactGender;
    this.rbContactMale = rbContactMale;
    this.rbContactFemale = rbContactFemale;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field declaration order rather than alphabetical order, and that fixes the
    // reported id when several are absent: with et_birthday and btn_save both missing, the error
    // names et_birthday.
    missingId: {
      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_older_name;
      EditText etOlderName = ViewBindings.findChildViewById(rootView, id);
      if (etOlderName == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_id_card_no;
      EditText etIdCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNo == null) {
        break missingId;
      }

      id = R.id.et_relationship;
      EditText etRelationship = ViewBindings.findChildViewById(rootView, id);
      if (etRelationship == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      // Each findChildViewById result is cast to the local's type, so a radio id placed on another
      // view class fails with a ClassCastException, not a missing-id error.
      id = R.id.rg_older_gender;
      RadioGroup rgOlderGender = ViewBindings.findChildViewById(rootView, id);
      if (rgOlderGender == null) {
        break missingId;
      }

      id = R.id.rb_older_male;
      RadioButton rbOlderMale = ViewBindings.findChildViewById(rootView, id);
      if (rbOlderMale == null) {
        break missingId;
      }

      id = R.id.rb_older_female;
      RadioButton rbOlderFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbOlderFemale == null) {
        break missingId;
      }

      id = R.id.rg_contact_gender;
      RadioGroup rgContactGender = ViewBindings.findChildViewById(rootView, id);
      if (rgContactGender == null) {
        break missingId;
      }

      id = R.id.rb_contact_male;
      RadioButton rbContactMale = ViewBindings.findChildViewById(rootView, id);
      if (rbContactMale == null) {
        break missingId;
      }

      id = R.id.rb_contact_female;
      RadioButton rbContactFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbContactFemale == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Positional arguments: seven EditTexts and four RadioButtons share types, so a swapped pair
      // such as etContactName and etContactPhone compiles and binds each field to the wrong view.
      return new ActivityFamilyMemberInfoBinding((LinearLayout) rootView, tvArea, etAddress, etOlderName, etBirthday, etIdCardNo, etRelationship, etContactName, etContactPhone, rgOlderGender, rbOlderMale, rbOlderFemale, rgContactGender, rbContactMale, rbContactFemale, btnSave);
    }
    // The message carries the full resource name, ending in :id/btn_save when the save button is
    // the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached without the root cast ever running, so a root of the wrong type is reported only
    // when every child view is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
