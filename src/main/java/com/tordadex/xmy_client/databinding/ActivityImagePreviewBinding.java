/*
 * Wraps the activity_image_preview layout, exposing a ViewPager2 and an indicator text view under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves both
 * children by ID and throws on the first one missing. getRoot returns the ConstraintLayout.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tordadex.xmy_client.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * A ConstraintLayout root, so bind's final cast requires this type.
   */
  private final ConstraintLayout rootView;

  public final TextView tvIndicator;

  public final ViewPager2 viewPager;

  private ActivityImagePreviewBinding(ConstraintLayout rootView,
      TextView tvIndicator, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImagePreviewBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This layout's IDs are tvIndicator and viewPager in camelCase, matching the field names
      // exactly.
      id = R.id.tvIndicator;
      TextView tvIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a ConstraintLayout then throws
      // ClassCastException.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, tvIndicator, viewPager);
    }
    // If both children are missing, tvIndicator is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
