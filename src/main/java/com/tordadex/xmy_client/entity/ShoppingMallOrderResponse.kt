/*
 * Order list reply whose init sets isSucceed only when success is true and errCode is zero.
 */
package com.tordadex.xmy_client.entity

data class ShoppingMallOrderResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val `data`: List<ShoppingMallOrder>?,
    val errCode: Int
) : BaseResponse() {
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
