/*
 * Holds a login-status reply, with the msg key filling the overridden message.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class LoginStatusResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") override var message: String? = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("errCode") val errCode: Int
) : BaseResponse() {
    /**
     * Success true with errCode 3 still leaves isSucceed false.
     */
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
