/*
 * Holds one server reply carrying a single service order together with its count, message, success
 * flag and error code, read from JSON by Gson through the serialized names.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class ServiceOrderResponse(
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: ServiceOrderDetail,
    @SerializedName("errCode") val errCode: Int,
): BaseResponse()
