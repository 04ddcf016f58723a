/*
 * Wraps one CouponInfoData payload with counts, message, success flag and error code.
 */
package com.tordadex.xmy_client.entity

data class CouponInfoResponse(
    val counts: Int, val msg: String, val success: Boolean, val data: CouponInfoData, val errCode: Int
) : BaseResponse()
