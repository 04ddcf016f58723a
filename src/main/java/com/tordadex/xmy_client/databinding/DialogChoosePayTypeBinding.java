/*
 * Gives the pay type dialog typed access to dialog_choose_pay_type under a LinearLayout root.
 * inflate creates the layout and hands it to bind. bind checks six ids in a fixed order and passes
 * the found views to the private constructor. The first id that cannot be found ends bind with a
 * NullPointerException carrying its resource name, so a caller never receives a binding with an
 * absent view.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binds dialog_choose_pay_type, the pay type sheet: one check box per pay type, the close icon and
 * the confirm button.
 */
public final class DialogChoosePayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The four check boxes are separate fields. Nothing in this binding makes them mutually
   * exclusive or reads their checked state; that is left to the code using the binding.
   */
  @NonNull
  public final CheckBox cbElderlyCard;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbSeniorsCard;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final ImageView ivClose;

  private DialogChoosePayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm,
      @NonNull CheckBox cbElderlyCard,
      @NonNull CheckBox cbOther,
      @NonNull CheckBox cbSeniorsCard,
      @NonNull CheckBox cbWechat,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbElderlyCard = cbElderlyCard;
    this.cbOther = cbOther;
    this.cbSeniorsCard = cbSeniorsCard;
    this.cbWechat = cbWechat;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view joins parent only through addView below, and
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_choose_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind for the error message.
    // Only when all six are found does control reach the return.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_elderly_card;
      // findChildViewById searches below rootView only. A view with this id that is not a CheckBox
      // throws ClassCastException at this assignment.
      CheckBox cbElderlyCard = ViewBindings.findChildViewById(rootView, id);
      if (cbElderlyCard == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cb_seniors_card;
      CheckBox cbSeniorsCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSeniorsCard == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogChoosePayTypeBinding((LinearLayout) rootView,
          btnConfirm,
          cbElderlyCard,
          cbOther,
          cbSeniorsCard,
          cbWechat,
          ivClose);
    }
    // Example: if both cb_other and cb_wechat are missing, cb_other is checked first, so only
    // com.tordadex.xmy_client:id/cb_other appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
