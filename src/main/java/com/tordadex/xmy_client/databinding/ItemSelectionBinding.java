/*
 * Binds the item_selection layout: a LinearLayout root holding a RadioButton and two TextViews
 * found by id. inflate builds the tree and calls bind, which looks up radio_button,
 * text_description and text_title in that order. bind throws on the first one absent, so a
 * returned binding always has all three views.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RadioButton, so the view with id radio_button must be of that type; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ItemSelectionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item's own root as the view handed to bind. The attach happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // For example, if text_title is missing, the first two lookups succeed, the third breaks out
      // and the exception names text_title.
      return new ItemSelectionBinding((LinearLayout) rootView, radioButton, textDescription,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
