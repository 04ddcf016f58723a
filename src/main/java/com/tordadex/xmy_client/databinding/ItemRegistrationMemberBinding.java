/*
 * Binds the item_registration_member layout: a LinearLayout root with a CheckBox and five
 * TextViews found by id. Callers get an instance either from inflate, which inflates the layout
 * and passes its root to bind, or from bind on an existing view. bind checks the six ids in a
 * fixed order, stops at the first one absent and throws a NullPointerException naming it. Only
 * when all six are found does the private constructor store them, so every public field is
 * non-null.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemRegistrationMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CheckBox, so the view with id checkbox must be a CheckBox or subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvMemberBeans;

  @NonNull
  public final TextView tvOlderAddress;

  @NonNull
  public final TextView tvOlderName;

  private ItemRegistrationMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone, @NonNull TextView tvMemberBeans,
      @NonNull TextView tvOlderAddress, @NonNull TextView tvOlderName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvMemberBeans = tvMemberBeans;
    this.tvOlderAddress = tvOlderAddress;
    this.tvOlderName = tvOlderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistrationMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistrationMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. If attachToParent is true, parent must be non-null for the addView below,
    // and the binding's root is the item, not parent.
    View root = inflater.inflate(R.layout.item_registration_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegistrationMemberBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // checkbox is looked up first, so if the layout lacks it no other id is checked.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_member_beans;
      TextView tvMemberBeans = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBeans == null) {
        break missingId;
      }

      id = R.id.tv_older_address;
      TextView tvOlderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderAddress == null) {
        break missingId;
      }

      id = R.id.tv_older_name;
      TextView tvOlderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups have succeeded.
      return new ItemRegistrationMemberBinding((LinearLayout) rootView, checkbox, tvContactName,
          tvContactPhone, tvMemberBeans, tvOlderAddress, tvOlderName);
    }
    // getResourceName yields the full name, for example "com.tordadex.xmy_client:id/tv_older_name" when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
