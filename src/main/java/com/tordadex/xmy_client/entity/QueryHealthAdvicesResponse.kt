/*
 * Health-advice reply in the shared envelope; unlike PersonalInfoResponse it has no init block, so
 * errCode and msg are never copied into BaseResponse.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class QueryHealthAdvicesResponse(
    @SerializedName("counts")
    val counts: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: HealthAdviceData,
    @SerializedName("errCode")
    val errCode: Int
) : BaseResponse()
