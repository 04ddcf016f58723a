/*
 * Wraps the activity_goods_detail layout so callers get typed references to its buy button,
 * description image, banner and four text views without calling findViewById themselves. Both
 * inflate overloads build the view tree and hand it to bind. bind resolves each child once and
 * stores it in a final field. getRoot returns the top LinearLayout to use as the content view, and
 * no field changes after construction.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;
import com.youth.banner.Banner;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to LinearLayout only after all lookups
   * succeed, so a layout with a different root type throws ClassCastException at that point.
   */
  private final LinearLayout rootView;

  public final Button btnBuy;

  public final ImageView ivGoodsDesc;

  /**
   * Typed as the Banner widget from the com.youth.banner library, so the view with this ID must be
   * of that class or the cast in bind throws ClassCastException.
   */
  public final Banner ivGoodsImage;

  public final TextView tvBannerCount;

  public final TextView tvGoodsName;

  public final TextView tvPrice;

  public final TextView tvSales;

  private ActivityGoodsDetailBinding(LinearLayout rootView, Button btnBuy,
      ImageView ivGoodsDesc, Banner ivGoodsImage,
      TextView tvBannerCount, TextView tvGoodsName, TextView tvPrice,
      TextView tvSales) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivGoodsDesc = ivGoodsDesc;
    this.ivGoodsImage = ivGoodsImage;
    this.tvBannerCount = tvBannerCount;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. The parent only supplies layout
    // parameters here, and bind receives the layout's own root rather than the parent that inflate
    // would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsDetailBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding the missing view's ID, which skips the
    // constructor. The return below runs only when all seven views are found.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_goods_desc;
      ImageView ivGoodsDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsDesc == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      Banner ivGoodsImage = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_count;
      TextView tvBannerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      return new ActivityGoodsDetailBinding((LinearLayout) rootView, btnBuy, ivGoodsDesc,
          ivGoodsImage, tvBannerCount, tvGoodsName, tvPrice, tvSales);
    }
    // getResourceName yields the full package:type/entry form, so a missing tv_price is reported
    // as the app package followed by :id/tv_price. When several views are missing, only the
    // earliest in lookup order is named, e.g. btn_buy before tv_sales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
