/*
 * Binds a CheckBox, an ImageView and four TextView views of layout item_be_serviced_member under a
 * LinearLayout root to final fields. The inflate methods inflate the layout and pass its top view
 * to bind, which looks up the six ids in a fixed order. The binding is built only when every id is
 * found; the first missing one is named in a NullPointerException.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemBeServicedMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's top view must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivModifyInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemBeServicedMemberBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivModifyInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvContactInfo, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivModifyInfo = ivModifyInfo;
    this.tvAddress = tvAddress;
    this.tvContactInfo = tvContactInfo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeServicedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeServicedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's top view; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_be_serviced_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeServicedMemberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_modify_info;
      // The result takes the type of this variable, so a view with this id that is not an
      // ImageView fails here with a ClassCastException instead of the missing-id error.
      ImageView ivModifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_info;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All six views are non-null here; the cast needs bind to have been given a LinearLayout.
      return new ItemBeServicedMemberBinding((LinearLayout) rootView, cbSelect, ivModifyInfo,
          tvAddress, tvContactInfo, tvName, tvPhone);
    }
    // Example: if cb_select and iv_modify_info are found but tv_address is not, id is
    // R.id.tv_address and the message ends in id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
