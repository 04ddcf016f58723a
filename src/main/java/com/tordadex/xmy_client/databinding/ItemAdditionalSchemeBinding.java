/*
 * Binds a CheckBox and two TextView views of layout item_additional_scheme under a RelativeLayout
 * root: the inflate methods pass the inflated top view to bind, which looks up all three ids in
 * order and throws naming the first one missing.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemAdditionalSchemeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so a top view of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvSchemeName;

  @NonNull
  public final TextView tvSchemePrice;

  private ItemAdditionalSchemeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView tvSchemeName,
      @NonNull TextView tvSchemePrice) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvSchemeName = tvSchemeName;
    this.tvSchemePrice = tvSchemePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionalSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionalSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's top view; addView below attaches it
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_additional_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionalSchemeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The result takes the type of this variable, so a view with this id that is not a CheckBox
      // fails here with a ClassCastException.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_scheme_price;
      TextView tvSchemePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemePrice == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new ItemAdditionalSchemeBinding((RelativeLayout) rootView, cbSelect, tvSchemeName,
          tvSchemePrice);
    }
    // Example: if cb_select is found but tv_scheme_name is not, id is R.id.tv_scheme_name and
    // tv_scheme_price is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
