/*
 * Gson-parsed reply listing service types, with count, message, success and error code.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Without defaults, keys missing from the JSON can arrive as null despite non-null types.
 */
data class RequiredServicesResponse(
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<ServiceTypeItem>,      // 服务类型列表
    @SerializedName("errCode") val errCode: Int
) : BaseResponse()
