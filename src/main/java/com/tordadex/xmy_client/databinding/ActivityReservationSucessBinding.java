/*
 * Binds the activity_reservation_sucess layout's two MaterialButtons to final fields. inflate
 * inflates the layout detached, attaches it only on request and hands the root to bind. bind looks
 * up btn_back_to_home and then btn_scan_order, and throws a NullPointerException naming the first
 * one missing, so a returned holder always has both buttons.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityReservationSucessBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBackToHome;

  @NonNull
  public final MaterialButton btnScanOrder;

  private ActivityReservationSucessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackToHome, @NonNull MaterialButton btnScanOrder) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnScanOrder = btnScanOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationSucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so this method always yields the layout root. Attaching
    // is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reservation_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationSucessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back_to_home;
      MaterialButton btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.btn_scan_order;
      MaterialButton btnScanOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnScanOrder == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The root cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityReservationSucessBinding((LinearLayout) rootView, btnBackToHome,
          btnScanOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
