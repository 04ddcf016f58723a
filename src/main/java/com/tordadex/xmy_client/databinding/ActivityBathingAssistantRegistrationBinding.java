/*
 * Gives typed, non-null references to the views of the activity_bathing_assistant_registration
 * layout. The inflate methods build the view tree and hand its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind finds each required child by ID in a fixed order. It
 * either returns an instance holding all of them or throws, so a returned binding never holds a
 * null view.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityBathingAssistantRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText birthday;

  @NonNull
  public final MaterialButton commit;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RadioButton rbSir;

  @NonNull
  public final TextView tvServiceHotline;

  /**
   * Private, so every instance comes through bind, which has already null-checked each view.
   */
  private ActivityBathingAssistantRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText birthday, @NonNull MaterialButton commit, @NonNull RadioGroup gender,
      @NonNull EditText name, @NonNull EditText phone, @NonNull RadioButton rbSir,
      @NonNull TextView tvServiceHotline) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.commit = commit;
    this.gender = gender;
    this.name = name;
    this.phone = phone;
    this.rbSir = rbSir;
    this.tvServiceHotline = tvServiceHotline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBathingAssistantRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBathingAssistantRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return the parent rather than
    // the new view. The parent still supplies layout params, and addView below does the attaching,
    // so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_bathing_assistant_registration, parent, false);
    // A null parent with attachToParent set to true makes this addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBathingAssistantRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found. If both
    // name and phone are absent, only name is reported.
    missingId: {
      id = R.id.birthday;
      EditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.commit;
      MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rb_sir;
      RadioButton rbSir = ViewBindings.findChildViewById(rootView, id);
      if (rbSir == null) {
        break missingId;
      }

      id = R.id.tv_service_hotline;
      TextView tvServiceHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHotline == null) {
        break missingId;
      }

      return new ActivityBathingAssistantRegistrationBinding((LinearLayout) rootView, birthday,
          commit, gender, name, phone, rbSir, tvServiceHotline);
    }
    // Turns the numeric ID into a readable resource name, so a missing phone field yields a
    // message ending in id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
