package com.tordadex.xmy_client.entity

//优惠券总金额
data class CouponSumCountResponse(
    val counts: Int,
    val msg: String,
    // 请求状态
    val success: Boolean,
    val data: Int,
    val errCode: Int


) : BaseResponse()
