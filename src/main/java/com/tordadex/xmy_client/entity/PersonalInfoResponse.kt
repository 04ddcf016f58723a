/*
 * Gson maps the user-info reply onto this class through the serialized names, and it extends
 * BaseResponse to carry status and message.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class PersonalInfoResponse(
    @SerializedName("counts")
    val counts: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: UserData,
    @SerializedName("errCode")
    val errCode: Int
) : BaseResponse() {
    /**
     * When constructed, copies errCode and msg into the inherited status and message fields.
     */
    init {
        status = errCode
        message = msg
    }
}
