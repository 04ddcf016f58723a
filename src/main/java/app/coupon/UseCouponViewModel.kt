/*
 * Holds coupon info and the selected coupons as state flows, and queryCouponInfo launches the
 * fetch that writes back into couponInfo.
 */
package app.coupon

import common.BaseViewModel
import com.tordadex.xmy_client.entity.CouponInfoData
import com.tordadex.xmy_client.entity.CouponItem
import kotlinx.coroutines.flow.MutableStateFlow

class UseCouponViewModel : BaseViewModel() {
    val couponInfo = MutableStateFlow<CouponInfoData?>(null)
    /**
     * The Flow-named fields are the same mutable objects, not read-only views.
     */
    val couponInfoFlow = couponInfo
    val selectedCoupons = MutableStateFlow<List<CouponItem?>>(listOf())
    val selectedCouponsFlow = selectedCoupons

    /** Loads what the user coupon covers into [couponInfo]. */
    fun queryCouponInfo(couponId: Int) {
        launch { queryCouponInfoCoroutine(couponId, this@UseCouponViewModel) }
    }
}
