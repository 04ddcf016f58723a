/*
 * Wraps the prepay reply; callers check success and a null data before use.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, an empty JSON object decodes to success false and data null.
 */
data class WxPrepayResponse(
    @SerializedName("counts")
    val counts: Int = 0,

    @SerializedName("msg")
    val msg: String = "",

    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("data")
    val data: WxPrepayData? = null,

    @SerializedName("errCode")
    val errCode: Int = 0
) : BaseResponse()
