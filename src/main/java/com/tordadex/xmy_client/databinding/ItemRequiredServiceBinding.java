/*
 * Binds the item_required_service layout, whose root is a single TextView with no child views to
 * look up. inflate creates it and bind wraps it, so the binding exposes only that TextView through
 * getRoot().
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ItemRequiredServiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRequiredServiceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequiredServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequiredServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_required_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequiredServiceBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null argument fails with the message rootView instead of building
    // a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    return new ItemRequiredServiceBinding((TextView) rootView);
  }
}
