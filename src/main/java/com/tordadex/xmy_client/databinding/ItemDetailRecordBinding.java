/*
 * Holds the eleven views of the item_detail_record layout: an image, a LinearLayout and nine text
 * views, all under a LinearLayout root. Inflation goes through the two inflate overloads into
 * bind, which checks the ten child ids one after another in the same order as the constructor
 * parameters. A single missing view aborts the whole bind with a NullPointerException carrying
 * that view's resource name, so no instance is returned with some fields unset.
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

public final class ItemDetailRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailRecord;

  @NonNull
  public final LinearLayout llTypeColor;

  @NonNull
  public final TextView tvExtraValue;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvYear;

  /**
   * Parameter order matches the field order, and bind passes the views in the same sequence.
   * Adding a field therefore means updating the fields, this constructor and the call in bind
   * together.
   */
  private ItemDetailRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetailRecord, @NonNull LinearLayout llTypeColor,
      @NonNull TextView tvExtraValue, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivDetailRecord = ivDetailRecord;
    this.llTypeColor = llTypeColor;
    this.tvExtraValue = tvExtraValue;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout parameters from a container are applied to the root at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Ten lookups follow, and id is reassigned before each one, so after a break it always names
    // the lookup that failed. For example, a missing tv_time leaves id at R.id.tv_time after six
    // successful lookups.
    missingId: {
      id = R.id.iv_detail_record;
      ImageView ivDetailRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailRecord == null) {
        break missingId;
      }

      id = R.id.ll_type_color;
      // If the view with this id is not a LinearLayout, the assignment throws a ClassCastException
      // rather than the missing-view NullPointerException.
      LinearLayout llTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (llTypeColor == null) {
        break missingId;
      }

      id = R.id.tv_extra_value;
      TextView tvExtraValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValue == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new ItemDetailRecordBinding((LinearLayout) rootView, ivDetailRecord, llTypeColor,
          tvExtraValue, tvItem2, tvItem3, tvScore, tvTime, tvTitle, tvValue, tvYear);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
