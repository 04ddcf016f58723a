/*
 * Gives the VIP info screen typed access to activity_vip_info: an avatar image, a back view, a
 * RecyclerView and three text views under a LinearLayout root. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up each id under the root in a fixed order and hands
 * the found views to the private constructor, which stores them in final fields. The first id not
 * found ends the lookup with a NullPointerException naming that resource, and no partial binding
 * is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds activity_vip_info. bind rejects any missing view, so every field is non-null.
 */
public final class ActivityVipInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as plain View rather than ImageView, so callers get only View methods, such as click
   * listeners, without a cast.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView rvBindOlderInfo;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSaveMoney;

  @NonNull
  public final TextView tvVipName;

  private ActivityVipInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull View ivBack,
      @NonNull RecyclerView rvBindOlderInfo,
      @NonNull TextView tvEndTime,
      @NonNull TextView tvSaveMoney,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rvBindOlderInfo = rvBindOlderInfo;
    this.tvEndTime = tvEndTime;
    this.tvSaveMoney = tvSaveMoney;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. Only a full set of six views reaches the return.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches only beneath rootView, never the root itself. A found view of
      // another type fails with ClassCastException at this assignment rather than reaching the
      // null check.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_bind_older_info;
      RecyclerView rvBindOlderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBindOlderInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_save_money;
      TextView tvSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoney == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      return new ActivityVipInfoBinding((LinearLayout) rootView, ivAvatar, ivBack, rvBindOlderInfo, tvEndTime, tvSaveMoney, tvVipName);
    }
    // Lookups run in field order, so with both iv_back and tv_vip_name absent, id stops at
    // R.id.iv_back and the message ends with com.tordadex.xmy_client:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
