/*
 * Binds the activity_change_nickname layout, whose root is a LinearLayout, to typed fields for an
 * EditText, an ImageView and a TextView found inside it. bind looks up the three children by ID
 * and throws on the first missing one. main is the root itself.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvSave;

  private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivBack, @NonNull LinearLayout main, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivBack = ivBack;
    this.main = main;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and the optional attach
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    int id;
    // The order is et_name, iv_back, tv_save. If iv_back is absent, the message names iv_back even
    // when tv_save is also absent, because checking stops at the first miss.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, before tv_save
      // is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityChangeNicknameBinding((LinearLayout) rootView, etName, ivBack, main,
          tvSave);
    }
    // getResourceName turns the int ID into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
