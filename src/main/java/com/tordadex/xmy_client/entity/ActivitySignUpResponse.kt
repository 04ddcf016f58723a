package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so fields missing from the JSON keep these values.
 */
data class ActivitySignUpResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Any? = null,
    @SerializedName("errCode") val errCode: Int = 0
) : BaseResponse() {

    // Reads come from the server's msg field; writes still go to the base class.
    override var message: String?
        get() = msg
        set(value) {
            // The getter never reads this value back. Reads always return msg.
            super.message = value
        }
}
