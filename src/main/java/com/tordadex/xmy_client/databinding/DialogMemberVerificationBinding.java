/*
 * Binds the dialog_member_verification layout, rooted in a RelativeLayout, to six typed fields: a
 * verify MaterialButton, a ConstraintLayout, two ImageViews and two TextViews. inflate builds the
 * view tree and hands its root to bind. bind checks each id in a fixed order and builds the object
 * only once all six are found, so a returned binding never has a null child field. The first id
 * not found is reported by resource name in a NullPointerException.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class DialogMemberVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnVerify;

  /**
   * Looked up by the id csl_member_verify and held as a ConstraintLayout, so the layout's view
   * with that id must be one for the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout cslMemberVerify;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivMemberCard;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogMemberVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnVerify, @NonNull ConstraintLayout cslMemberVerify,
      @NonNull ImageView ivCancel, @NonNull ImageView ivMemberCard, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.cslMemberVerify = cslMemberVerify;
    this.ivCancel = ivCancel;
    this.ivMemberCard = ivMemberCard;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_member_verification, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Six ids are checked in this order: btn_verify, csl_member_verify, iv_cancel,
      // iv_member_card, tv_hint, tv_title. If, say, iv_cancel and tv_hint are both missing, the
      // message names iv_cancel.
      id = R.id.btn_verify;
      MaterialButton btnVerify = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.csl_member_verify;
      ConstraintLayout cslMemberVerify = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslMemberVerify == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_member_card;
      ImageView ivMemberCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCard == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs the root of dialog_member_verification to be a RelativeLayout.
      return new DialogMemberVerificationBinding((RelativeLayout) rootView, btnVerify,
          cslMemberVerify, ivCancel, ivMemberCard, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
