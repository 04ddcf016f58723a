/*
 * Binds the activity_shopping_confirm_order layout to typed fields: a pay TextView, two
 * ImageViews, a pickup-point LinearLayout, the LinearLayout root exposed twice, and thirteen other
 * TextViews. inflate creates the view tree and passes the root to bind, which looks up seventeen
 * child views in a fixed order and stops at the first one missing. Only when all are found does
 * the private constructor copy them into final fields, so every field of a returned binding is
 * non-null.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

@SuppressWarnings("unused")
public final class ActivityShoppingConfirmOrderBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; it is the same view as main.
     */
    private final LinearLayout rootView;

    public final TextView btnPay;

    public final ImageView ivGoodsImage;

    public final ImageView ivUseBeans;

    public final LinearLayout llPickupPoint;

    /**
     * Same object as rootView: bind assigns it from the root by cast, not by an id lookup.
     */
    public final LinearLayout main;

    public final TextView tvActualPrice;

    public final TextView tvAddress;

    public final TextView tvChangePicker;

    public final TextView tvConsignee;

    public final TextView tvConsigneeName;

    public final TextView tvDiscountPrice;

    public final TextView tvGoodsName;

    public final TextView tvGoodsPrice;

    public final TextView tvPayPrice;

    public final TextView tvPrice;

    public final TextView tvStoreName;

    public final TextView tvTotalDiscount;

    public final TextView tvTotalPrice;

    /**
     * Stores the arguments in parameter order. bind must pass them in this order, and since
     * thirteen of them share the TextView type, a swap would compile but bind the wrong view.
     */
    private ActivityShoppingConfirmOrderBinding(LinearLayout rootView, TextView btnPay,
                                                ImageView ivGoodsImage, ImageView ivUseBeans, LinearLayout llPickupPoint, LinearLayout main,
                                                TextView tvActualPrice, TextView tvAddress, TextView tvChangePicker, TextView tvConsignee,
                                                TextView tvConsigneeName, TextView tvDiscountPrice, TextView tvGoodsName, TextView tvGoodsPrice,
                                                TextView tvPayPrice, TextView tvPrice, TextView tvStoreName, TextView tvTotalDiscount,
                                                TextView tvTotalPrice) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.ivGoodsImage = ivGoodsImage;
        this.ivUseBeans = ivUseBeans;
        this.llPickupPoint = llPickupPoint;
        this.main = main;
        this.tvActualPrice = tvActualPrice;
        this.tvAddress = tvAddress;
        this.tvChangePicker = tvChangePicker;
        this.tvConsignee = tvConsignee;
        this.tvConsigneeName = tvConsigneeName;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvPayPrice = tvPayPrice;
        this.tvPrice = tvPrice;
        this.tvStoreName = tvStoreName;
        this.tvTotalDiscount = tvTotalDiscount;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Returns the root as LinearLayout, matching the cast in bind.
     */
    @Override


    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root stays detached.
     */
    public static ActivityShoppingConfirmOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShoppingConfirmOrderBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so inflate returns the layout root rather than parent. The
        // attach happens next and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.activity_shopping_confirm_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShoppingConfirmOrderBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_pay;
            // Each lookup sets id first, so at a break id holds the view that was not found. A
            // view with the right id but another type fails the cast on assignment with
            // ClassCastException instead.
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.iv_goods_image;
            ImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsImage == null) {
                break missingId;
            }

            id = R.id.iv_use_beans;
            ImageView ivUseBeans = ViewBindings.findChildViewById(rootView, id);
            if (ivUseBeans == null) {
                break missingId;
            }

            id = R.id.ll_pickup_point;
            // llPickupPoint must be a LinearLayout for this assignment to succeed.
            LinearLayout llPickupPoint = ViewBindings.findChildViewById(rootView, id);
            if (llPickupPoint == null) {
                break missingId;
            }

            // main is the root itself, taken by cast rather than looked up, so id is left at
            // ll_pickup_point's value. A root that is not a LinearLayout throws ClassCastException
            // here, before any text view is checked.
            LinearLayout main = (LinearLayout) rootView;

            // The thirteen TextView lookups follow in alphabetical order of id. If tv_actual_price
            // and tv_total_price are both absent, only tv_actual_price is reported.
            id = R.id.tv_actual_price;
            TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvActualPrice == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_change_picker;
            TextView tvChangePicker = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePicker == null) {
                break missingId;
            }

            id = R.id.tv_consignee;
            TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = R.id.tv_consignee_name;
            TextView tvConsigneeName = ViewBindings.findChildViewById(rootView, id);
            if (tvConsigneeName == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goods_price;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_price;
            TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_total_discount;
            TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDiscount == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            // The last check; passing it means all seventeen lookups succeeded.
            if (tvTotalPrice == null) {
                break missingId;
            }

            // The root is passed both as rootView and, through main, a second time.
            return new ActivityShoppingConfirmOrderBinding((LinearLayout) rootView, btnPay,
                    ivGoodsImage, ivUseBeans, llPickupPoint, main, tvActualPrice, tvAddress,
                    tvChangePicker, tvConsignee, tvConsigneeName, tvDiscountPrice, tvGoodsName,
                    tvGoodsPrice, tvPayPrice, tvPrice, tvStoreName, tvTotalDiscount, tvTotalPrice);
        }
        // The resource name comes in package:type/entry form, so a missing price field reports
        // something like com.tordadex.xmy_client:id/tv_price.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException instead of returning null means callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
