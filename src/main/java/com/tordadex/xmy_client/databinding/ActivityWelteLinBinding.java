/*
 * Binds the activity_bind_family layout, whose root is a LinearLayout, to typed fields for an
 * ImageView, a RecyclerView and a TextView. inflate creates the tree and hands its root to bind,
 * which finds the three children by ID and throws if any is missing. The RecyclerView is returned
 * as found, because bind sets no adapter or layout manager on it.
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

public final class ActivityWelteLinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddFamily;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final TextView tvAddFamily;

  private ActivityWelteLinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddFamily, @NonNull RecyclerView rvFamily,
      @NonNull TextView tvAddFamily) {
    this.rootView = rootView;
    this.ivAddFamily = ivAddFamily;
    this.rvFamily = rvFamily;
    this.tvAddFamily = tvAddFamily;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelteLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelteLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root, not the parent.
    // Attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.activity_bind_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelteLinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_add_family, rv_family, then tv_add_family. If rv_family is absent, id holds
    // R.id.rv_family when the block exits, and tv_add_family is never searched.
    missingId: {
      id = R.id.iv_add_family;
      ImageView ivAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFamily == null) {
        break missingId;
      }

      id = R.id.rv_family;
      RecyclerView rvFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvFamily == null) {
        break missingId;
      }

      id = R.id.tv_add_family;
      TextView tvAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFamily == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all three
      // lookups have succeeded.
      return new ActivityWelteLinBinding((LinearLayout) rootView, ivAddFamily, rvFamily,
          tvAddFamily);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
