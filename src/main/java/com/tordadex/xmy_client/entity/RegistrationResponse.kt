package com.tordadex.xmy_client.entity

import json.JsonName

data class RegistrationResponse(

    @JsonName("counts")
    val counts: Int,
    @JsonName("msg")
    val msg: String,
    @JsonName("success")
    val success: Boolean,
    @JsonName("data")
    val data: RegistrationData,
    @JsonName("errCode")
    val errCode: Int

):BaseResponse(){
    /**
     * Copies errCode and msg into the inherited status and message fields.
     */
    init {
        status = errCode
        message = msg
    }
}
