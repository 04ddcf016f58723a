package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * 服务预约剩余数量响应
 */
data class ReservationRemainingQuantityResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Any? = null,
    @SerializedName("errCode") val errCode: Int = 0
) : BaseResponse()
