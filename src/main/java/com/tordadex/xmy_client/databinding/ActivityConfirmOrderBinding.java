/*
 * Gives typed access to the views of the activity_confirm_order layout. inflate creates the tree
 * from the resource and passes its root to bind, which resolves twenty-six child views by id in a
 * fixed sequence and hands them with the root to the private constructor. Any single missing id
 * aborts the whole binding with a NullPointerException, so every child field of a returned
 * instance is non-null. The holder keeps references only; it sets no listeners, text or
 * visibility.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReservation;

  /**
   * Held as a TextView although named as a button, so the layout may use a TextView or any
   * subclass of it; the type check happens when bind assigns the lookup result.
   */
  @NonNull
  public final TextView btnReservePay;

  @NonNull
  public final CheckBox cbSelect2;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etBloodPressure;

  @NonNull
  public final EditText etPulse;

  @NonNull
  public final EditText etSpo;

  @NonNull
  public final ImageView ivAddFamily;

  @NonNull
  public final ImageView ivChoosePhotos;

  @NonNull
  public final ImageView ivSelectPhotos;

  @NonNull
  public final LinearLayout llAdditionalSchemes;

  @NonNull
  public final LinearLayout llBasicPhysicalData;

  @NonNull
  public final LinearLayout llHasMember;

  @NonNull
  public final LinearLayout llNoMember;

  @NonNull
  public final LinearLayout llPhotoPick;

  @NonNull
  public final LinearLayout llReservePay;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final LinearLayout photoContainerPick;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvAddFamily;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReservationRemaining;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * Private: instances come only from bind, after every view has been found, so callers never see
   * a partly filled binding.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReservation, @NonNull TextView btnReservePay, @NonNull CheckBox cbSelect2,
      @NonNull View divider, @NonNull EditText etBloodPressure, @NonNull EditText etPulse,
      @NonNull EditText etSpo, @NonNull ImageView ivAddFamily, @NonNull ImageView ivChoosePhotos,
      @NonNull ImageView ivSelectPhotos, @NonNull LinearLayout llAdditionalSchemes,
      @NonNull LinearLayout llBasicPhysicalData, @NonNull LinearLayout llHasMember,
      @NonNull LinearLayout llNoMember, @NonNull LinearLayout llPhotoPick,
      @NonNull LinearLayout llReservePay, @NonNull LinearLayout photoContainer,
      @NonNull LinearLayout photoContainerPick, @NonNull RecyclerView rvDate,
      @NonNull RecyclerView rvMembers, @NonNull TextView tvAddFamily, @NonNull TextView tvAddMember,
      @NonNull TextView tvNotes, @NonNull TextView tvPrice,
      @NonNull TextView tvReservationRemaining, @NonNull TextView tvWarningTips) {
    // Fields are final and set once here; the binding never re-queries the tree afterwards.
    this.rootView = rootView;
    this.btnReservation = btnReservation;
    this.btnReservePay = btnReservePay;
    this.cbSelect2 = cbSelect2;
    this.divider = divider;
    this.etBloodPressure = etBloodPressure;
    this.etPulse = etPulse;
    this.etSpo = etSpo;
    this.ivAddFamily = ivAddFamily;
    this.ivChoosePhotos = ivChoosePhotos;
    this.ivSelectPhotos = ivSelectPhotos;
    this.llAdditionalSchemes = llAdditionalSchemes;
    this.llBasicPhysicalData = llBasicPhysicalData;
    this.llHasMember = llHasMember;
    this.llNoMember = llNoMember;
    this.llPhotoPick = llPhotoPick;
    this.llReservePay = llReservePay;
    this.photoContainer = photoContainer;
    this.photoContainerPick = photoContainerPick;
    this.rvDate = rvDate;
    this.rvMembers = rvMembers;
    this.tvAddFamily = tvAddFamily;
    this.tvAddMember = tvAddMember;
    this.tvNotes = tvNotes;
    this.tvPrice = tvPrice;
    this.tvReservationRemaining = tvReservationRemaining;
    this.tvWarningTips = tvWarningTips;
  }

  /**
   * Declared as LinearLayout, narrowing ViewBinding's View return type, so callers get the layout
   * class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the inflated root instead of parent; parent still
    // supplies layout params, and attaching is left to the addView that follows when requested.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step first writes the id it is about to look up, then breaks out on a
    // miss, so after the block id holds the failing lookup. For example, if et_pulse were absent,
    // the five earlier lookups succeed, id is left at R.id.et_pulse, and the error names that id;
    // later views are never searched.
    missingId: {
      id = R.id.btn_reservation;
      // findChildViewById returns the generic type chosen by the assignment, so a view of an
      // unrelated class under this id throws ClassCastException here rather than returning null.
      Button btnReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnReservation == null) {
        break missingId;
      }

      id = R.id.btn_reserve_pay;
      TextView btnReservePay = ViewBindings.findChildViewById(rootView, id);
      if (btnReservePay == null) {
        break missingId;
      }

      id = R.id.cb_select2;
      CheckBox cbSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_bloodPressure;
      // The resource id keeps the mixed-case spelling et_bloodPressure, while the field is
      // etBloodPressure.
      EditText etBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (etBloodPressure == null) {
        break missingId;
      }

      id = R.id.et_pulse;
      EditText etPulse = ViewBindings.findChildViewById(rootView, id);
      if (etPulse == null) {
        break missingId;
      }

      id = R.id.et_spo;
      EditText etSpo = ViewBindings.findChildViewById(rootView, id);
      if (etSpo == null) {
        break missingId;
      }

      id = R.id.iv_add_family;
      ImageView ivAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFamily == null) {
        break missingId;
      }

      id = R.id.iv_choose_photos;
      ImageView ivChoosePhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePhotos == null) {
        break missingId;
      }

      id = R.id.iv_select_photos;
      ImageView ivSelectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhotos == null) {
        break missingId;
      }

      id = R.id.ll_additional_schemes;
      LinearLayout llAdditionalSchemes = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalSchemes == null) {
        break missingId;
      }

      id = R.id.ll_basic_physical_data;
      LinearLayout llBasicPhysicalData = ViewBindings.findChildViewById(rootView, id);
      if (llBasicPhysicalData == null) {
        break missingId;
      }

      id = R.id.ll_has_member;
      LinearLayout llHasMember = ViewBindings.findChildViewById(rootView, id);
      if (llHasMember == null) {
        break missingId;
      }

      id = R.id.ll_no_member;
      LinearLayout llNoMember = ViewBindings.findChildViewById(rootView, id);
      if (llNoMember == null) {
        break missingId;
      }

      id = R.id.ll_photo_pick;
      LinearLayout llPhotoPick = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoPick == null) {
        break missingId;
      }

      id = R.id.ll_reserve_pay;
      LinearLayout llReservePay = ViewBindings.findChildViewById(rootView, id);
      if (llReservePay == null) {
        break missingId;
      }

      id = R.id.photo_container;
      LinearLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photo_container_pick;
      LinearLayout photoContainerPick = ViewBindings.findChildViewById(rootView, id);
      if (photoContainerPick == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_add_family;
      TextView tvAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFamily == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      TextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reservation_remaining;
      TextView tvReservationRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationRemaining == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      // The root itself is not searched; it is cast to LinearLayout, which fails with
      // ClassCastException if the layout's outermost element is another class. Arguments follow
      // the constructor's order, which matches the field order.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, btnReservation, btnReservePay,
          cbSelect2, divider, etBloodPressure, etPulse, etSpo, ivAddFamily, ivChoosePhotos,
          ivSelectPhotos, llAdditionalSchemes, llBasicPhysicalData, llHasMember, llNoMember,
          llPhotoPick, llReservePay, photoContainer, photoContainerPick, rvDate, rvMembers,
          tvAddFamily, tvAddMember, tvNotes, tvPrice, tvReservationRemaining, tvWarningTips);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message shows
    // the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
