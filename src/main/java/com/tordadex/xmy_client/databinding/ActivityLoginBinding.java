/*
 * Wraps the activity_login layout in typed references to its two MaterialButtons, a checkbox image
 * and the agreement text. inflate creates the view tree and hands its root to bind; bind finds the
 * four children in declaration order and either builds the instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPhoneLogin;

  @NonNull
  public final MaterialButton btnWxLogin;

  /**
   * Typed as ImageView, not CheckBox, so this view carries no checked state of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView tvAgreement;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPhoneLogin, @NonNull MaterialButton btnWxLogin,
      @NonNull ImageView checkbox, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnWxLogin = btnWxLogin;
    this.checkbox = checkbox;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; with true, the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_phone_login is found but btn_wx_login is not, the block breaks at the second lookup
    // with id set to btn_wx_login, and checkbox and tv_agreement are never searched.
    missingId: {
      id = R.id.btn_phone_login;
      MaterialButton btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      MaterialButton btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException after all four lookups pass.
      return new ActivityLoginBinding((LinearLayout) rootView, btnPhoneLogin, btnWxLogin, checkbox,
          tvAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
