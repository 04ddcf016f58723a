/*
 * Submits an order with the chosen programmes, count and remark. On success, submittingLiveData is
 * set to true, since res.success is true in that branch. A failed response is stored in
 * mutableResponse instead, and exceptions from the call are not caught here.
 */
package app.confirmorder.listeners

import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderViewModel

/**
 * 使用优惠券生成订单协程
 */
class UseCouponsGenerateOrderCoroutine(
    val type: Int,
    val openId: String,
    val orderNo: String,
    val programmeIds: IntArray,
    val selectedCount: Int,
    val remark: String,
    val viewModel: ConfirmOrderViewModel
) {
    /**
     * 使用优惠券生成订单
     */
    suspend fun execute(){
        val res = DefaultNetworkRepository.api.generateOrder(type, openId, orderNo, remark, programmeIds, selectedCount)
        if (res.success) {
            viewModel.submittingLiveData.value = res.success
        } else {
            viewModel.mutableResponse.value = res
        }
    }
}
