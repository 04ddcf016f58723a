/*
 * View binding for the account-setting screen. inflate builds the layout and passes its root to
 * bind. bind looks up each of the nine required children by id, then either returns a binding that
 * holds them with the root or throws naming the first missing id. getRoot gives the LinearLayout
 * root back to the activity.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binding for activity_account_setting: the profile and agreement rows and the log-out and
 * deregister buttons. After bind, no field is null.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeregister;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final RelativeLayout rlNursingAgreement;

  @NonNull
  public final RelativeLayout rlPaymentProtocol;

  @NonNull
  public final RelativeLayout rlPersonalInfo;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlServiceCommitment;

  @NonNull
  public final RelativeLayout rlServiceTerm;

  @NonNull
  public final RelativeLayout rlVipProtocol;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeregister, @NonNull Button btnLogOut,
      @NonNull RelativeLayout rlNursingAgreement, @NonNull RelativeLayout rlPaymentProtocol,
      @NonNull RelativeLayout rlPersonalInfo, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlServiceCommitment, @NonNull RelativeLayout rlServiceTerm,
      @NonNull RelativeLayout rlVipProtocol) {
    this.rootView = rootView;
    this.btnDeregister = btnDeregister;
    this.btnLogOut = btnLogOut;
    this.rlNursingAgreement = rlNursingAgreement;
    this.rlPaymentProtocol = rlPaymentProtocol;
    this.rlPersonalInfo = rlPersonalInfo;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlServiceCommitment = rlServiceCommitment;
    this.rlServiceTerm = rlServiceTerm;
    this.rlVipProtocol = rlVipProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    // Inflating with attach false returns the layout's own root rather than parent, which bind
    // needs. The addView then attaches that root by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the return inside this block, so the code after it
    // runs only after a break.
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id that failed. Example:
      // with btn_log_out missing, btn_deregister passes, id becomes R.id.btn_log_out, and the
      // message names that resource.
      id = R.id.btn_deregister;
      // Searches the views below rootView for the id.
      Button btnDeregister = ViewBindings.findChildViewById(rootView, id);
      if (btnDeregister == null) {
        break missingId;
      }

      id = R.id.btn_log_out;
      Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are missing, because only
      // the first failure is named.
      id = R.id.rl_nursing_agreement;
      RelativeLayout rlNursingAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlNursingAgreement == null) {
        break missingId;
      }

      id = R.id.rl_payment_protocol;
      RelativeLayout rlPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentProtocol == null) {
        break missingId;
      }

      id = R.id.rl_personal_info;
      RelativeLayout rlPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInfo == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_service_commitment;
      RelativeLayout rlServiceCommitment = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceCommitment == null) {
        break missingId;
      }

      id = R.id.rl_service_term;
      RelativeLayout rlServiceTerm = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceTerm == null) {
        break missingId;
      }

      id = R.id.rl_vip_protocol;
      RelativeLayout rlVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlVipProtocol == null) {
        break missingId;
      }

      // The cast requires the root of activity_account_setting to be a LinearLayout.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, btnDeregister, btnLogOut,
          rlNursingAgreement, rlPaymentProtocol, rlPersonalInfo, rlPrivacyPolicy,
          rlServiceCommitment, rlServiceTerm, rlVipProtocol);
    }
    // getResourceName gives the full package:type/entry name, which is easier to trace than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers see it as an NPE rather than a
    // layout error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
