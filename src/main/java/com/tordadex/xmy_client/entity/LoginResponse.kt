package com.tordadex.xmy_client.entity

import json.JsonName

data class LoginResponse(
    @JsonName("counts") val counts: Int,
    @JsonName("msg") val msg: String,
    @JsonName("success") val success: Boolean,
    @JsonName("data") val `data`: UserInfo,
    @JsonName("errCode") val errCode: Int,
) : BaseResponse() {
    /**
     * Copies errCode and msg into the shared BaseResponse fields. isSucceed is not set here.
     */
    init {
        status = errCode
        message = msg
    }
}
