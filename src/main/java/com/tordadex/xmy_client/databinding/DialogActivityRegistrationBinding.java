/*
 * Gives the activity registration dialog typed access to dialog_activity_registration: a confirm
 * button, a close icon, a RecyclerView and a title under a LinearLayout root. inflate builds the
 * view tree and always passes it to bind. bind looks up the four ids in a fixed order, builds the
 * binding once all four are found, and otherwise throws with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class DialogActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rlRegisters;

  @NonNull
  public final TextView tvTitle;

  private DialogActivityRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull RecyclerView rlRegisters,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rlRegisters = rlRegisters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ActivityWebviewBinding and DialogChoosePayTypeBinding also look up btn_confirm. Sharing
      // the id constant causes no clash, because each bind searches only under its own root.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_registers;
      // A rl_registers view that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view error below.
      RecyclerView rlRegisters = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogActivityRegistrationBinding((LinearLayout) rootView, btnConfirm, ivClose,
          rlRegisters, tvTitle);
    }
    // Example: with iv_close missing, btn_confirm was found, id holds R.id.iv_close, and the
    // message ends with com.tordadex.xmy_client:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
