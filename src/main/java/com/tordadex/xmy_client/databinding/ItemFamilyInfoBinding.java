/*
 * Provides the six child views of the item_family_info layout, which are two images and four text
 * views inside a LinearLayout root. Callers either inflate, which builds the tree from the layout
 * and optionally attaches it, or call bind on an existing root. Both paths end in the same id
 * checks, done in declaration order from ivDelete to tvOlderName. bind either returns an instance
 * with every field non-null or throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ItemFamilyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final TextView olderAddress;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvOlderName;

  /**
   * Every argument arrives already checked by bind, so the constructor stores them without
   * validation.
   */
  private ItemFamilyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivUpdate, @NonNull TextView olderAddress,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone,
      @NonNull TextView tvOlderName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivUpdate = ivUpdate;
    this.olderAddress = olderAddress;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvOlderName = tvOlderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root created elsewhere, such as one already inflated, as long as its children carry
   * the six ids.
   */
  @NonNull
  public static ItemFamilyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.older_address;
      TextView olderAddress = ViewBindings.findChildViewById(rootView, id);
      if (olderAddress == null) {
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

      id = R.id.tv_older_name;
      TextView tvOlderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with a ClassCastException
      // after all six lookups succeed.
      return new ItemFamilyInfoBinding((LinearLayout) rootView, ivDelete, ivUpdate, olderAddress,
          tvContactName, tvContactPhone, tvOlderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
