/*
 * Holds a login reply; constructing it copies errCode and msg into the status and message fields
 * of BaseResponse.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val `data`: UserInfo,
    @SerializedName("errCode") val errCode: Int,
) : BaseResponse() {
    init {
        status = errCode
        message = msg
    }
}
