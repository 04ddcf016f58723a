/*
 * Wraps the divider_small layout, whose root is the single divider view itself, so dividerSmall
 * and getRoot refer to the same View. No child lookup happens; bind only rejects a null root.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class DividerSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerSmall;

  private DividerSmallBinding(@NonNull View rootView, @NonNull View dividerSmall) {
    this.rootView = rootView;
    this.dividerSmall = dividerSmall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerSmallBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException named rootView
    // instead of storing null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the divider, so it is used directly instead of searching by id.
    View dividerSmall = rootView;

    return new DividerSmallBinding(rootView, dividerSmall);
  }
}
