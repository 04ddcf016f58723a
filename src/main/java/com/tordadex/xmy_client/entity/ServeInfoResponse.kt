/*
 * A Gson-parsed reply that carries one ServeInfoData and exposes errCode and msg through
 * BaseResponse's status and message fields.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class ServeInfoResponse(
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: ServeInfoData,
    @SerializedName("errCode") val errCode: Int
) : BaseResponse() {
    init {
        status = errCode
        message = msg
    }
}
