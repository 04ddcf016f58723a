/*
 * Gives typed access to the eight child views of the item_coupon layout, whose root is a CardView:
 * a LinearLayout, a plain View and six text views. inflate builds the tree and ends in bind, which
 * checks the ids in the order the fields are declared, from cannotUseLayout to validityPeriodText,
 * and stops at the first one not present. Every field is final and non-null once bind returns, so
 * code that fills a coupon row can use any field without null checks.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as CardView so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cannotUseLayout;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView couponTagText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView useNowButton;

  @NonNull
  public final TextView useRuleText;

  @NonNull
  public final TextView validityPeriodText;

  private ItemCouponBinding(@NonNull CardView rootView, @NonNull LinearLayout cannotUseLayout,
      @NonNull TextView couponNameText, @NonNull TextView couponTagText, @NonNull View dottedLine,
      @NonNull TextView storeNameText, @NonNull TextView useNowButton,
      @NonNull TextView useRuleText, @NonNull TextView validityPeriodText) {
    this.rootView = rootView;
    this.cannotUseLayout = cannotUseLayout;
    this.couponNameText = couponNameText;
    this.couponTagText = couponTagText;
    this.dottedLine = dottedLine;
    this.storeNameText = storeNameText;
    this.useNowButton = useNowButton;
    this.useRuleText = useRuleText;
    this.validityPeriodText = validityPeriodText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.cannotUseLayout;
      LinearLayout cannotUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (cannotUseLayout == null) {
        break missingId;
      }

      id = R.id.couponNameText;
      TextView couponNameText = ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.couponTagText;
      TextView couponTagText = ViewBindings.findChildViewById(rootView, id);
      if (couponTagText == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.useNowButton;
      TextView useNowButton = ViewBindings.findChildViewById(rootView, id);
      if (useNowButton == null) {
        break missingId;
      }

      id = R.id.useRuleText;
      TextView useRuleText = ViewBindings.findChildViewById(rootView, id);
      if (useRuleText == null) {
        break missingId;
      }

      id = R.id.validityPeriodText;
      TextView validityPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself is not looked up but cast,
      // so a root other than a CardView fails here with a ClassCastException.
      return new ItemCouponBinding((CardView) rootView, cannotUseLayout, couponNameText,
          couponTagText, dottedLine, storeNameText, useNowButton, useRuleText, validityPeriodText);
    }
    // Runs only after a break. For example, if couponTagText is absent, cannotUseLayout and
    // couponNameText were already found, id holds R.id.couponTagText, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
