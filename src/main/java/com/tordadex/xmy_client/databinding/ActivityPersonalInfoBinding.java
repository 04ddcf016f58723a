/*
 * Binds the activity_personal_info layout to one holder whose final fields expose five ImageViews,
 * four child RelativeLayouts and three TextViews. Either inflate method inflates the layout and
 * hands its root to bind, or a caller passes an already inflated root to bind directly. bind looks
 * up each required id below the root in a fixed order and builds the holder only after every
 * lookup has succeeded. A missing id ends binding with a NullPointerException that names that id,
 * so a half-filled holder is never returned.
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
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also exposed as main. bind casts it to RelativeLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChangeAvatar;

  @NonNull
  public final ImageView ivChangeGender;

  @NonNull
  public final ImageView ivChangeNickname;

  @NonNull
  public final ImageView ivChangePhone;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by an id
   * lookup, so getRoot() and main are interchangeable.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout rlChangeAvatar;

  @NonNull
  public final RelativeLayout rlChangeGender;

  @NonNull
  public final RelativeLayout rlChangeNickname;

  @NonNull
  public final RelativeLayout rlChangePhone;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ActivityPersonalInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivChangeAvatar, @NonNull ImageView ivChangeGender,
      @NonNull ImageView ivChangeNickname, @NonNull ImageView ivChangePhone,
      @NonNull RelativeLayout main, @NonNull RelativeLayout rlChangeAvatar,
      @NonNull RelativeLayout rlChangeGender, @NonNull RelativeLayout rlChangeNickname,
      @NonNull RelativeLayout rlChangePhone, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChangeAvatar = ivChangeAvatar;
    this.ivChangeGender = ivChangeGender;
    this.ivChangeNickname = ivChangeNickname;
    this.ivChangePhone = ivChangePhone;
    this.main = main;
    this.rlChangeAvatar = rlChangeAvatar;
    this.rlChangeGender = rlChangeGender;
    this.rlChangeNickname = rlChangeNickname;
    this.rlChangePhone = rlChangePhone;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater returns the layout root rather than the
    // parent. parent only supplies layout params, and a true attachToParent then needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the twelve listed ids. A view that has the right id
   * but a different class fails with ClassCastException at the matching assignment.
   */
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change_avatar;
      ImageView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change_gender;
      ImageView ivChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeGender == null) {
        break missingId;
      }

      id = R.id.iv_change_nickname;
      ImageView ivChangeNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeNickname == null) {
        break missingId;
      }

      id = R.id.iv_change_phone;
      ImageView ivChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePhone == null) {
        break missingId;
      }

      // This cast runs after the five image lookups succeed but before the row lookups, so a root
      // that is not a RelativeLayout fails here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rl_change_avatar;
      RelativeLayout rlChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeAvatar == null) {
        break missingId;
      }

      id = R.id.rl_change_gender;
      RelativeLayout rlChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeGender == null) {
        break missingId;
      }

      id = R.id.rl_change_nickname;
      RelativeLayout rlChangeNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeNickname == null) {
        break missingId;
      }

      id = R.id.rl_change_phone;
      RelativeLayout rlChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityPersonalInfoBinding((RelativeLayout) rootView, ivAvatar, ivChangeAvatar,
          ivChangeGender, ivChangeNickname, ivChangePhone, main, rlChangeAvatar, rlChangeGender,
          rlChangeNickname, rlChangePhone, tvGender, tvName, tvPhone);
    }
    // id still holds the id whose lookup failed. For example, with tv_gender present but tv_name
    // absent, the break follows id = R.id.tv_name, so the message carries tv_name's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
