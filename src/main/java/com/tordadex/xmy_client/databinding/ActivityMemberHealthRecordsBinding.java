/*
 * Binds activity_member_health_records to typed references for an advice image, a no-data
 * container and text, a member row with name and change controls, and a RecyclerView of records.
 * inflate builds the tree and passes the root to bind, which looks up eight children in a fixed
 * order. bind either returns a complete instance through the private constructor or throws a
 * NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityMemberHealthRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHealthAdvice;

  /**
   * Typed as LinearLayout, so code expecting an ImageView here would fail to compile against this
   * field.
   */
  @NonNull
  public final LinearLayout ivNoData;

  @NonNull
  public final ImageView ivIxreTro;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RecyclerView rvHealthRecords;

  @NonNull
  public final TextView tvChangeMember;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvNoData;

  /**
   * Called only from bind after all eight lookups succeeded, which is what makes the non-null
   * annotations hold.
   */
  private ActivityMemberHealthRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHealthAdvice, @NonNull LinearLayout ivNoData,
      @NonNull ImageView ivIxreTro, @NonNull RelativeLayout rlMember,
      @NonNull RecyclerView rvHealthRecords, @NonNull TextView tvChangeMember,
      @NonNull TextView tvMemberName, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivHealthAdvice = ivHealthAdvice;
    this.ivNoData = ivNoData;
    this.ivIxreTro = ivIxreTro;
    this.rlMember = rlMember;
    this.rvHealthRecords = rvHealthRecords;
    this.tvChangeMember = tvChangeMember;
    this.tvMemberName = tvMemberName;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberHealthRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberHealthRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; addView below does the
    // attaching when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_member_health_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberHealthRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order; for example, if iv_health_advice and iv_no_data exist but
    // rl_member does not, id ends at rl_member and the message names that id, even if later views
    // are also missing.
    missingId: {
      id = R.id.iv_health_advice;
      ImageView ivHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthAdvice == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      LinearLayout ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // The field receiving this view is named ivIxreTro, not after this id, so searching for
      // either name alone will not find the other.
      id = R.id.iv_smart_bed_belt;
      ImageView ivIxreTro = ViewBindings.findChildViewById(rootView, id);
      if (ivIxreTro == null) {
        break missingId;
      }

      id = R.id.rl_member;
      RelativeLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
        break missingId;
      }

      id = R.id.rv_health_records;
      RecyclerView rvHealthRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthRecords == null) {
        break missingId;
      }

      id = R.id.tv_change_member;
      TextView tvChangeMember = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMember == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root cast happens after every lookup; a non-LinearLayout root throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMemberHealthRecordsBinding((LinearLayout) rootView, ivHealthAdvice,
          ivNoData, ivIxreTro, rlMember, rvHealthRecords, tvChangeMember, tvMemberName,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
