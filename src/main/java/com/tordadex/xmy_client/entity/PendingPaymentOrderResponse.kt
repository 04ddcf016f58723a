package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * data holds the order details, and counts, msg, success and errCode come with it.
 */
data class PendingPaymentOrderResponse(
    @field:b_2("counts") val counts: Int,
    @field:b_2("msg") val msg: String,
    @field:b_2("success") val success: Boolean,
    @field:b_2("data") val data: List<PendingPaymentOrderDetail>,
    @field:b_2("errCode") val errCode: Int
) : BaseResponse()
