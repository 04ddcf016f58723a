/*
 * Wraps the activity_image_crop layout, whose RelativeLayout root holds the app's CropImageView
 * and a row of three text views in a LinearLayout. inflate builds the tree and hands it to bind.
 * bind resolves each of the five children by ID, stopping at the first one missing. getRoot
 * returns the RelativeLayout for use as content.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.change_avatar.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  /**
   * Unlike most layouts here, the root is a RelativeLayout, and bind casts the passed view to that
   * type.
   */
  private final RelativeLayout rootView;

  public final LinearLayout bottomButtonsLayout;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass; a Button, itself
   * a TextView subclass, would also pass the cast.
   */
  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final TextView btnReset;

  /**
   * The app's own CropImageView from the change_avatar package, so the view with ID
   * crop_image_view must be that class.
   */
  public final CropImageView cropImageView;

  private ActivityImageCropBinding(RelativeLayout rootView,
      LinearLayout bottomButtonsLayout, TextView btnCancel,
      TextView btnConfirm, TextView btnReset,
      CropImageView cropImageView) {
    this.rootView = rootView;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.cropImageView = cropImageView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityImageCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageCropBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is bottom_buttons_layout, btn_cancel, btn_confirm, btn_reset, crop_image_view.
    // The container comes first, so its absence is reported ahead of any of its buttons.
    missingId: {
      id = R.id.bottom_buttons_layout;
      LinearLayout bottomButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after every child has been found.
      return new ActivityImageCropBinding((RelativeLayout) rootView, bottomButtonsLayout, btnCancel,
          btnConfirm, btnReset, cropImageView);
    }
    // id names the first view that was not found, expanded to its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
