/*
 * Carries a list of scheme items with the reply's status fields. Every parameter has a default, so
 * it can be built with no arguments.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class AdditionalSchemesResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: List<SchemeItem> = emptyList(),
    @SerializedName("errCode") val errCode: Int = 0
) : BaseResponse()
