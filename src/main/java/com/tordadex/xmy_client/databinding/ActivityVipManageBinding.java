/*
 * Gives the VIP management screen typed access to activity_vip_manage: two LinearLayout sections
 * and a RecyclerView under a LinearLayout root. inflate creates the view tree and always routes it
 * through bind. bind finds each view by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds activity_vip_manage. bind rejects any missing view, so every field is non-null.
 */
public final class ActivityVipManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoVip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView rvBindOlderInfo;

  private ActivityVipManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoVip,
      @NonNull LinearLayout llVip,
      @NonNull RecyclerView rvBindOlderInfo) {
    this.rootView = rootView;
    this.llNoVip = llNoVip;
    this.llVip = llVip;
    this.rvBindOlderInfo = rvBindOlderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. addView below does the
    // attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipManageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set. Only after ll_no_vip, ll_vip
    // and rv_bind_older_info are all found does control reach the return.
    missingId: {
      id = R.id.ll_no_vip;
      LinearLayout llNoVip = ViewBindings.findChildViewById(rootView, id);
      if (llNoVip == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rv_bind_older_info;
      RecyclerView rvBindOlderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBindOlderInfo == null) {
        break missingId;
      }

      return new ActivityVipManageBinding((LinearLayout) rootView, llNoVip, llVip, rvBindOlderInfo);
    }
    // Example: if ll_vip is missing, ll_no_vip was found first, id holds R.id.ll_vip, and the
    // exception message ends with com.tordadex.xmy_client:id/ll_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
