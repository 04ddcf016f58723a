/*
 * Keeps the activity's selected coupons and its current coupon in step as rows are toggled on and
 * off.
 */
package app.coupon

import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity
import com.tordadex.xmy_client.entity.CouponItem

class CouponSelectionCallback(private val activity: UseCouponActivity) : (CouponItem, Boolean) -> Unit {
    override fun invoke(coupon: CouponItem, isSelected: Boolean) {
        if (isSelected) {
            activity.selectedCoupons.add(coupon)
            activity.selectedCoupon = coupon
        } else {
            activity.selectedCoupons.remove(coupon)
            // When the current coupon is deselected, the last remaining selected entry takes over,
            // or null when none remain.
            if (activity.selectedCoupon == coupon) {
                activity.selectedCoupon = activity.selectedCoupons.lastOrNull()
            }
        }
    }
}
