/*
 * Holds a registration reply with its RegistrationData payload, and copies errCode and msg into
 * the status and message fields inherited from BaseResponse.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(

    @SerializedName("counts")
    val counts: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: RegistrationData,
    @SerializedName("errCode")
    val errCode: Int

):BaseResponse(){
    init {
        status = errCode
        message = msg
    }
}
