/*
 * Wraps the inflated reservation screen as a set of typed, final view references. inflate builds
 * the tree from the layout resource and passes its root to bind. bind resolves each required id
 * beneath that root in a fixed order, then either returns a complete binding or throws naming the
 * first absent id. The staff section becomes a nested LayoutServiceStaffBinding, so its inner
 * views are resolved by that class's bind.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.NumberPickerView;

/**
 * Binds activity_bathing_assistance_reservation: the title, the required and additional service
 * groups, the staff level (the included layout_service_staff) and count, the price and the reserve
 * button. layoutServiceStaff is bound from the include, whose id replaces the included root's.
 */
public final class ActivityBathingAssistanceReservationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReserveImmediately;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding rather than a View: the included layout's root is reached through
   * layoutServiceStaff.getRoot(), and its inner views through its own fields.
   */
  @NonNull
  public final LayoutServiceStaffBinding layoutServiceStaff;

  @NonNull
  public final LinearLayout llAdditionalServiceContainer;

  @NonNull
  public final LinearLayout llServiceContainer;

  /**
   * Typed as the app's NumberPickerView, so the view under this id must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final NumberPickerView numberPickerStaff;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ActivityBathingAssistanceReservationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReserveImmediately,
      @NonNull ImageView ivBack,
      @NonNull LayoutServiceStaffBinding layoutServiceStaff,
      @NonNull LinearLayout llAdditionalServiceContainer,
      @NonNull LinearLayout llServiceContainer,
      @NonNull NumberPickerView numberPickerStaff,
      @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReserveImmediately = btnReserveImmediately;
    this.ivBack = ivBack;
    this.layoutServiceStaff = layoutServiceStaff;
    this.llAdditionalServiceContainer = llAdditionalServiceContainer;
    this.llServiceContainer = llServiceContainer;
    this.numberPickerStaff = numberPickerStaff;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBathingAssistanceReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBathingAssistanceReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving LayoutInflater the parent with attach false lets it build layout params for the root
    // without adding it; addView then attaches the root only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bathing_assistance_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBathingAssistanceReservationBinding bind(@NonNull View rootView) {
    // id always holds the id just looked up, so after a break it names the view that was not
    // found; the block label and the later String share a name but not a namespace.
    int id;
    missingId: {
      id = R.id.btn_reserve_immediately;
      Button btnReserveImmediately = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveImmediately == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_service_staff;
      // Fetched as a plain View because the include's id sits on the included root;
      // LayoutServiceStaffBinding.bind then throws on its own if its inner views are missing,
      // before the lookups below run.
      View layoutServiceStaffView = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceStaffView == null) {
        break missingId;
      }
      LayoutServiceStaffBinding layoutServiceStaff = LayoutServiceStaffBinding.bind(layoutServiceStaffView);

      id = R.id.ll_additional_service_container;
      LinearLayout llAdditionalServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalServiceContainer == null) {
        break missingId;
      }

      id = R.id.ll_service_container;
      LinearLayout llServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llServiceContainer == null) {
        break missingId;
      }

      id = R.id.number_picker_staff;
      NumberPickerView numberPickerStaff = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerStaff == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // shows up as a ClassCastException, not a missing-id error.
      return new ActivityBathingAssistanceReservationBinding((LinearLayout) rootView,
          btnReserveImmediately,
          ivBack,
          layoutServiceStaff,
          llAdditionalServiceContainer,
          llServiceContainer,
          numberPickerStaff,
          tvPrice,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
