/*
 * Binds a LinearLayout layout holding a RadioGroup, three RadioButtons and a TextView. bind looks
 * up each of the five by id under the root, independently of one another, and the inflate methods
 * end in bind too. The binding neither checks that the buttons sit inside the group nor sets which
 * one is checked.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class LayoutServiceStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbStaffCopper;

  @NonNull
  public final RadioButton rbStaffGold;

  @NonNull
  public final RadioButton rbStaffSilver;

  @NonNull
  public final RadioGroup rgServiceStaff;

  @NonNull
  public final TextView tvChooseServer;

  private LayoutServiceStaffBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbStaffCopper, @NonNull RadioButton rbStaffGold,
      @NonNull RadioButton rbStaffSilver, @NonNull RadioGroup rgServiceStaff,
      @NonNull TextView tvChooseServer) {
    this.rootView = rootView;
    this.rbStaffCopper = rbStaffCopper;
    this.rbStaffGold = rbStaffGold;
    this.rbStaffSilver = rbStaffSilver;
    this.rgServiceStaff = rgServiceStaff;
    this.tvChooseServer = tvChooseServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, so getRoot() must be added to a container before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent's layout params apply to the
    // root without inflate returning the parent.
    View root = inflater.inflate(R.layout.layout_service_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceStaffBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The three buttons are looked up before the group, so if the group and a button are both
    // missing, the button's id is reported.
    missingId: {
      id = R.id.rb_staff_copper;
      RadioButton rbStaffCopper = ViewBindings.findChildViewById(rootView, id);
      if (rbStaffCopper == null) {
        break missingId;
      }

      id = R.id.rb_staff_gold;
      RadioButton rbStaffGold = ViewBindings.findChildViewById(rootView, id);
      if (rbStaffGold == null) {
        break missingId;
      }

      id = R.id.rb_staff_silver;
      RadioButton rbStaffSilver = ViewBindings.findChildViewById(rootView, id);
      if (rbStaffSilver == null) {
        break missingId;
      }

      id = R.id.rg_service_staff;
      RadioGroup rgServiceStaff = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceStaff == null) {
        break missingId;
      }

      id = R.id.tv_choose_server;
      TextView tvChooseServer = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseServer == null) {
        break missingId;
      }

      return new LayoutServiceStaffBinding((LinearLayout) rootView, rbStaffCopper, rbStaffGold,
          rbStaffSilver, rgServiceStaff, tvChooseServer);
    }
    // Example: if rb_staff_gold is absent, the lookups stop before rb_staff_silver and the message
    // ends in ":id/rb_staff_gold".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
