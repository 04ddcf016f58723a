/*
 * Binds the item_coupon_bottom_sheet layout: a CardView root with a checkbox image, a
 * LinearLayout, a plain View and four text views. bind looks up the seven children by id and also
 * casts the root itself into a local. That local fills two fields: the private rootView_ returned
 * by getRoot and the public rootView. Both therefore name the same CardView object, so callers may
 * use either. The first missing id ends the lookup with a NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ItemCouponBottomSheetBinding implements ViewBinding {
  /**
   * Set apart from the public rootView field by its trailing underscore; getRoot returns this one.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final View dottedLine;

  /**
   * Public copy of the root, assigned the same CardView as rootView_ by bind, so it needs no
   * lookup and cannot be missing.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView useRuleText;

  @NonNull
  public final LinearLayout useStatusLayout;

  @NonNull
  public final TextView validityPeriodText;

  private ItemCouponBottomSheetBinding(@NonNull CardView rootView_,
      @NonNull ImageView checkboxImage, @NonNull TextView couponNameText,
      @NonNull View dottedLine, @NonNull CardView rootView, @NonNull TextView storeNameText,
      @NonNull TextView useRuleText, @NonNull LinearLayout useStatusLayout,
      @NonNull TextView validityPeriodText) {
    this.rootView_ = rootView_;
    this.checkboxImage = checkboxImage;
    this.couponNameText = couponNameText;
    this.dottedLine = dottedLine;
    this.rootView = rootView;
    this.storeNameText = storeNameText;
    this.useRuleText = useRuleText;
    this.useStatusLayout = useStatusLayout;
    this.validityPeriodText = validityPeriodText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter rootView is the inflated root; it is a different thing from the rootView field
   * of the returned object.
   */
  @NonNull
  public static ItemCouponBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.checkboxImage;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.couponNameText;
      TextView couponNameText = ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      // The cast happens partway through the lookups, after dottedLine is found. If the root is
      // not a CardView, a ClassCastException is thrown before storeNameText is checked, so a
      // missing later id would not be reported.
      CardView rootView_ = (CardView) rootView;

      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.useRuleText;
      TextView useRuleText = ViewBindings.findChildViewById(rootView, id);
      if (useRuleText == null) {
        break missingId;
      }

      id = R.id.useStatusLayout;
      LinearLayout useStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (useStatusLayout == null) {
        break missingId;
      }

      id = R.id.validityPeriodText;
      TextView validityPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodText == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for each root field.
      return new ItemCouponBottomSheetBinding(rootView_, checkboxImage, couponNameText,
          dottedLine, rootView_, storeNameText, useRuleText, useStatusLayout, validityPeriodText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
