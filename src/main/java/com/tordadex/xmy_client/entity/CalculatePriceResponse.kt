/*
 * Gson maps the counts, msg, success, data and errCode JSON keys onto these fields, and any key
 * that is absent keeps its default, such as 0.0 for data.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class CalculatePriceResponse(
    @SerializedName("counts")
    val counts: Int = 0,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Double = 0.0,
    @SerializedName("errCode")
    val errCode: Int = 0
): BaseResponse()
