/*
 * Wraps the activity_detail_content layout in a holder of twelve child views under a
 * RelativeLayout root: two buttons and ten text views. inflate creates the tree from the resource
 * and bind resolves each child by id in declaration order, failing on the first absent one. The
 * instance keeps the references and does nothing else with them.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityDetailContentBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; unlike the other fields it is the bind argument itself,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvIsCharge;

  @NonNull
  public final TextView tvSponsor;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only path to an instance and it gets there only once all twelve views
   * were found.
   */
  private ActivityDetailContentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegistration, @NonNull Button btnShare, @NonNull TextView tvArea,
      @NonNull TextView tvAsk, @NonNull TextView tvDesc, @NonNull TextView tvGreetings,
      @NonNull TextView tvIsCharge, @NonNull TextView tvSponsor, @NonNull TextView tvTheme,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.btnShare = btnShare;
    this.tvArea = tvArea;
    this.tvAsk = tvAsk;
    this.tvDesc = tvDesc;
    this.tvGreetings = tvGreetings;
    this.tvIsCharge = tvIsCharge;
    this.tvSponsor = tvSponsor;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not parent; parent is only consulted
    // for layout params, and the optional attach below happens afterwards.
    View root = inflater.inflate(R.layout.activity_detail_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break jumps past the return with id still set to the lookup that failed; for
    // example a layout lacking tv_ask stops after btn_registration, btn_share and tv_area have
    // been found and reports tv_ask.
    missingId: {
      id = R.id.btn_registration;
      Button btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_greetings;
      TextView tvGreetings = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetings == null) {
        break missingId;
      }

      // The resource id keeps the mixed-case name tv_isCharge, while the field is tvIsCharge.
      id = R.id.tv_isCharge;
      TextView tvIsCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvIsCharge == null) {
        break missingId;
      }

      id = R.id.tv_sponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the cast of rootView throws
      // ClassCastException if the layout's outermost element is not a RelativeLayout.
      return new ActivityDetailContentBinding((RelativeLayout) rootView, btnRegistration, btnShare,
          tvArea, tvAsk, tvDesc, tvGreetings, tvIsCharge, tvSponsor, tvTheme, tvTime, tvTitle,
          tvType);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
