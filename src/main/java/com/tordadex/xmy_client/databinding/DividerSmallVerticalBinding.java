/*
 * Wraps the divider_small_vertical layout, whose root View is also the only bound view and is
 * stored in dividerVertical. inflate creates and optionally attaches the view, then bind checks it
 * for null and wraps it.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class DividerSmallVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerVertical;

  private DividerSmallVerticalBinding(@NonNull View rootView, @NonNull View dividerVertical) {
    this.rootView = rootView;
    this.dividerVertical = dividerVertical;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerSmallVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerSmallVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the returned view is the divider itself
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.divider_small_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerSmallVerticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; no id lookup is made.
    View dividerVertical = rootView;

    return new DividerSmallVerticalBinding(rootView, dividerVertical);
  }
}
