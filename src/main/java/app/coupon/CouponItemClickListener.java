/*
 * Toggles one coupon row's checked state on click, tells the adapter's callback the coupon and its
 * new state, and redraws only that row.
 */
package app.coupon;

import android.view.View;

import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity;


public final class CouponItemClickListener implements View.OnClickListener {
    public final UseCouponActivity.CouponAdapter adapter;
    public final int position;

    public CouponItemClickListener(UseCouponActivity.CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        UseCouponActivity.CouponAdapter couponAdapter = adapter;
        // The position is fixed when the listener is created and is used for both checkedPositions
        // and the coupons lookup.
        int i = position;
        if (couponAdapter.checkedPositions.contains(i)) {
            couponAdapter.checkedPositions.remove(i);
            couponAdapter.onCheckedChange.invoke(couponAdapter.coupons.get(i), Boolean.FALSE);
        } else {
            couponAdapter.checkedPositions.add(i);
            couponAdapter.onCheckedChange.invoke(couponAdapter.coupons.get(i), Boolean.TRUE);
        }
        couponAdapter.notifyItemChanged(i);
    }
}
