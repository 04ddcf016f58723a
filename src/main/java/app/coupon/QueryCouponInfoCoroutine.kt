/*
 * Fetches coupon info by type: success stores the data, and failure hands the whole response to
 * mutableResponse.
 */
package app.coupon

import app.repository.DefaultNetworkRepository

suspend fun queryCouponInfoCoroutine(type:Int,viewModel:UseCouponViewModel) {
    DefaultNetworkRepository.api.getCouponInfo(type).let {
        if (it.success) {
            // 获取优惠券成功
            viewModel.couponInfo.value = it.data
        } else {
            viewModel.mutableResponse.value = it
        }
    }
}
