/*
 * Wraps the activity_home_based_elderly_service layout, giving typed access to two text inputs, a
 * hotline text view and a submit button. inflate builds the tree and hands it to bind. bind finds
 * the four children by ID in a fixed order, throwing on the first one absent. getRoot returns the
 * LinearLayout to install as content.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityHomeBasedElderlyServiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A Material Components MaterialButton, so the view with ID commit must be that class or a
   * subclass, or the cast in bind fails.
   */
  public final MaterialButton commit;

  public final EditText name;

  public final EditText phone;

  public final TextView tvServiceHotline;

  private ActivityHomeBasedElderlyServiceBinding(LinearLayout rootView,
      MaterialButton commit, EditText name, EditText phone,
      TextView tvServiceHotline) {
    this.rootView = rootView;
    this.commit = commit;
    this.name = name;
    this.phone = phone;
    this.tvServiceHotline = tvServiceHotline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBasedElderlyServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBasedElderlyServiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_home_based_elderly_service, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBasedElderlyServiceBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order is commit, name, phone, tv_service_hotline. If name and phone are both missing, the
    // message names only name.
    missingId: {
      id = R.id.commit;
      MaterialButton commit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_service_hotline;
      TextView tvServiceHotline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHotline == null) {
        break missingId;
      }

      return new ActivityHomeBasedElderlyServiceBinding((LinearLayout) rootView, commit, name,
          phone, tvServiceHotline);
    }
    // Builds the message from the full resource name of whichever ID was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
