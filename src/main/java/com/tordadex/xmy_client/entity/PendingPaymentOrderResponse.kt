/*
 * Wraps a pending-payment order list reply with its status fields.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * The list of orders in data is paired with counts, msg, success and errCode.
 */
data class PendingPaymentOrderResponse(
    @field:SerializedName("counts") val counts: Int,
    @field:SerializedName("msg") val msg: String,
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("data") val data: List<PendingPaymentOrderDetail>,
    @field:SerializedName("errCode") val errCode: Int
) : BaseResponse()
