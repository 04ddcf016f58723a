/*
 * Wraps a layout whose root is itself a single TextView, so getRoot and tvServiceType return the
 * same view object.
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

import java.util.Objects;

public final class ItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvServiceType;

  private ItemServiceTypeBinding(@NonNull TextView rootView, @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTypeBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is needed because the root is the view; the cast throws ClassCastException
    // if the root is not a TextView.
    TextView tvServiceType = (TextView) rootView;

    return new ItemServiceTypeBinding((TextView) rootView, tvServiceType);
  }
}
