/*
 * Binds the activity_shopping_mall_detail_order layout to typed fields: two ImageViews, five
 * LinearLayouts and twenty-one TextViews under a LinearLayout root. The inflate overloads create
 * the view tree and pass its root to bind. bind looks up twenty-eight child views by id in a fixed
 * order and leaves its labelled block at the first one missing, so the error names that view. Only
 * after every lookup succeeds does the private constructor store the views, so every public field
 * on a returned binding is non-null and, being final, always refers to the same view.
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
public final class ActivityShoppingMallDetailOrderBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; the root is held only here, not also as a public field.
     */
    private final LinearLayout rootView;

    /**
     * ivGoodsIcon and ivStoreIcon are typed ImageView; bind accepts any ImageView subclass found
     * under these ids.
     */
    public final ImageView ivGoodsIcon;

    public final ImageView ivStoreIcon;

    /**
     * The five LinearLayout fields are containers found by id. Each must really be a LinearLayout
     * in the layout, or bind fails with ClassCastException.
     */
    public final LinearLayout llContactPickupPoint;

    public final LinearLayout llNavigationPickupPoint;

    public final LinearLayout llOther;

    public final LinearLayout llPendingCancel;

    public final LinearLayout llPendingPay;

    /**
     * payAgain is a TextView, not a button type, so the layout may use any TextView subclass with
     * this id.
     */
    public final TextView payAgain;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tvActualPrice;

    public final TextView tvCancel;

    public final TextView tvCode;

    public final TextView tvCompleteDesc;

    public final TextView tvConsignee;

    public final TextView tvCountDown;

    public final TextView tvDiscountPrice;

    public final TextView tvGoodsName;

    public final TextView tvOrderInfo;

    public final TextView tvOrderNo;

    public final TextView tvPayTime;

    public final TextView tvPayType;

    public final TextView tvPickupCode;

    public final TextView tvPrice;

    public final TextView tvRefund;

    public final TextView tvShopAddress;

    public final TextView tvShopName;

    public final TextView tvTotalPrice;

    /**
     * Parameters follow the same order as the fields and as the lookups in bind. Twenty-one share
     * the TextView type, so a swapped argument would compile yet bind the wrong view.
     */
    private ActivityShoppingMallDetailOrderBinding(LinearLayout rootView, ImageView ivGoodsIcon,
                                                   ImageView ivStoreIcon, LinearLayout llContactPickupPoint, LinearLayout llNavigationPickupPoint,
                                                   LinearLayout llOther, LinearLayout llPendingCancel, LinearLayout llPendingPay,
                                                   TextView payAgain, TextView tv1, TextView tv2, TextView tvActualPrice, TextView tvCancel,
                                                   TextView tvCode, TextView tvCompleteDesc, TextView tvConsignee, TextView tvCountDown,
                                                   TextView tvDiscountPrice, TextView tvGoodsName, TextView tvOrderInfo, TextView tvOrderNo,
                                                   TextView tvPayTime, TextView tvPayType, TextView tvPickupCode, TextView tvPrice,
                                                   TextView tvRefund, TextView tvShopAddress, TextView tvShopName, TextView tvTotalPrice) {
        // Each argument is stored as given. The constructor does no checks of its own and relies
        // on bind having ruled out nulls.
        this.rootView = rootView;
        this.ivGoodsIcon = ivGoodsIcon;
        this.ivStoreIcon = ivStoreIcon;
        this.llContactPickupPoint = llContactPickupPoint;
        this.llNavigationPickupPoint = llNavigationPickupPoint;
        this.llOther = llOther;
        this.llPendingCancel = llPendingCancel;
        this.llPendingPay = llPendingPay;
        this.payAgain = payAgain;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvActualPrice = tvActualPrice;
        this.tvCancel = tvCancel;
        this.tvCode = tvCode;
        this.tvCompleteDesc = tvCompleteDesc;
        this.tvConsignee = tvConsignee;
        this.tvCountDown = tvCountDown;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvGoodsName = tvGoodsName;
        this.tvOrderInfo = tvOrderInfo;
        this.tvOrderNo = tvOrderNo;
        this.tvPayTime = tvPayTime;
        this.tvPayType = tvPayType;
        this.tvPickupCode = tvPickupCode;
        this.tvPrice = tvPrice;
        this.tvRefund = tvRefund;
        this.tvShopAddress = tvShopAddress;
        this.tvShopName = tvShopName;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which the cast in
     * bind guarantees.
     */
    @Override


    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout params from a container are not applied and the view is
     * not attached.
     */
    public static ActivityShoppingMallDetailOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShoppingMallDetailOrderBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the result is the layout root, not parent. The root
        // is then added by hand when requested, and a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_shopping_mall_detail_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShoppingMallDetailOrderBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Each step sets id before its lookup, so when a null breaks out, id holds the id of
            // the view that was not found. Lookups run in alphabetical order of id.
            id = R.id.iv_goods_icon;
            // The result is cast to ImageView on assignment, so a view of another type with this
            // id throws ClassCastException rather than reaching the break.
            ImageView ivGoodsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsIcon == null) {
                break missingId;
            }

            id = R.id.iv_store_icon;
            ImageView ivStoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreIcon == null) {
                break missingId;
            }

            id = R.id.ll_contact_pickup_point;
            LinearLayout llContactPickupPoint = ViewBindings.findChildViewById(rootView, id);
            if (llContactPickupPoint == null) {
                break missingId;
            }

            id = R.id.ll_navigation_pickup_point;
            LinearLayout llNavigationPickupPoint = ViewBindings.findChildViewById(rootView, id);
            if (llNavigationPickupPoint == null) {
                break missingId;
            }

            id = R.id.ll_other;
            LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
            if (llOther == null) {
                break missingId;
            }

            id = R.id.ll_pending_cancel;
            LinearLayout llPendingCancel = ViewBindings.findChildViewById(rootView, id);
            if (llPendingCancel == null) {
                break missingId;
            }

            id = R.id.ll_pending_pay;
            LinearLayout llPendingPay = ViewBindings.findChildViewById(rootView, id);
            if (llPendingPay == null) {
                break missingId;
            }

            id = R.id.pay_again;
            TextView payAgain = ViewBindings.findChildViewById(rootView, id);
            if (payAgain == null) {
                break missingId;
            }

            // tv1 and tv2 are looked up like the rest and are just as required; a layout without
            // them makes bind throw.
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // From here the remaining eighteen TextView lookups follow in alphabetical order of
            // id. With tv_cancel and tv_refund both absent, only tv_cancel is reported.
            id = R.id.tv_actual_price;
            TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvActualPrice == null) {
                break missingId;
            }

            // Like every step, a null result here skips the remaining lookups, so later views are
            // never searched once one is missing.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_complete_desc;
            TextView tvCompleteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteDesc == null) {
                break missingId;
            }

            id = R.id.tv_consignee;
            TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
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

            id = R.id.tv_order_info;
            TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInfo == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_pay_time;
            TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTime == null) {
                break missingId;
            }

            // tv_pay_time is checked just before this, so if both it and tv_pay_type are missing,
            // only tv_pay_time is named.
            id = R.id.tv_pay_type;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_pickup_code;
            TextView tvPickupCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupCode == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_refund;
            TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvRefund == null) {
                break missingId;
            }

            id = R.id.tv_shop_address;
            TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvShopAddress == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            // The last lookup; reaching the return means all twenty-eight views were found.
            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, and a root of another type throws
            // ClassCastException even after every child was found.
            return new ActivityShoppingMallDetailOrderBinding((LinearLayout) rootView, ivGoodsIcon,
                    ivStoreIcon, llContactPickupPoint, llNavigationPickupPoint, llOther,
                    llPendingCancel, llPendingPay, payAgain, tv1, tv2, tvActualPrice, tvCancel,
                    tvCode, tvCompleteDesc, tvConsignee, tvCountDown, tvDiscountPrice, tvGoodsName,
                    tvOrderInfo, tvOrderNo, tvPayTime, tvPayType, tvPickupCode, tvPrice, tvRefund,
                    tvShopAddress, tvShopName, tvTotalPrice);
        }
        // id holds the failed lookup's value. getResourceName yields package:type/entry, such as
        // com.tordadex.xmy_client:id/tv_refund.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw follows the labelled block, so it runs only on a break; a successful bind
        // returns before reaching it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
