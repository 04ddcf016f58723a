package com.tordadex.xmy_client.entity

data class ShoppingMallOrderResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val `data`: List<ShoppingMallOrder>?,
    val errCode: Int
) : BaseResponse() {
    init {
        setStatus(errCode)
        // Counts as succeeded only when success is true and errCode is 0.
        setSucceed(success && errCode == 0)
    }
}
