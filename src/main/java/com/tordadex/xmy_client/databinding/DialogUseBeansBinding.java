/*
 * Binds the dialog_use_beans layout to eight typed fields under a RelativeLayout root. These are a
 * confirm MaterialButton, two CheckBoxes each paired by name with a RelativeLayout row, a close
 * ImageView, a title LinearLayout and a title TextView. Callers get an instance only through
 * inflate or bind. inflate produces the tree and defers to bind, which looks up the ids one after
 * another and builds the binding only once all eight are present. Any absent id ends the lookup
 * with a NullPointerException naming that resource.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class DialogUseBeansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id name, btn_confirm, as the confirm view of the coupon selection dialog. Here
   * it is cast as a MaterialButton, so the view under that id in this layout must be one.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CheckBox cbNotUseBeans;

  @NonNull
  public final CheckBox cbUseBeans;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlNotUseBeans;

  @NonNull
  public final RelativeLayout rlUseBeans;

  @NonNull
  public final TextView tvTitle;

  private DialogUseBeansBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull CheckBox cbNotUseBeans,
      @NonNull CheckBox cbUseBeans, @NonNull ImageView ivClose, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlNotUseBeans, @NonNull RelativeLayout rlUseBeans,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbNotUseBeans = cbNotUseBeans;
    this.cbUseBeans = cbUseBeans;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.rlNotUseBeans = rlNotUseBeans;
    this.rlUseBeans = rlUseBeans;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView below
    // so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_use_beans, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseBeansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The eight lookups run btn_confirm, cb_not_use_beans, cb_use_beans, iv_close, ll_title,
      // rl_not_use_beans, rl_use_beans, tv_title. The first null one sets id for the error, so a
      // layout missing both iv_close and tv_title reports iv_close.
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_not_use_beans;
      CheckBox cbNotUseBeans = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbNotUseBeans == null) {
        break missingId;
      }

      id = R.id.cb_use_beans;
      CheckBox cbUseBeans = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbUseBeans == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_not_use_beans;
      RelativeLayout rlNotUseBeans = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotUseBeans == null) {
        break missingId;
      }

      id = R.id.rl_use_beans;
      RelativeLayout rlUseBeans = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseBeans == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogUseBeansBinding((RelativeLayout) rootView, btnConfirm, cbNotUseBeans,
          cbUseBeans, ivClose, llTitle, rlNotUseBeans, rlUseBeans, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
