/*
 * Wraps one RealPriceData in the common envelope of counts, msg, success and errCode, extending
 * BaseResponse without copying errCode or msg into it.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class RealPriceResponse(
    @SerializedName("counts")
    val counts: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: RealPriceData,
    @SerializedName("errCode")
    val errCode: Int
) : BaseResponse()
