/*
 * Refund reply with untyped, nullable data; without SerializedName, Gson matches JSON keys to
 * property names.
 */
package com.tordadex.xmy_client.entity

data class RefundResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: Any?,
    val errCode: Int
) : BaseResponse()
