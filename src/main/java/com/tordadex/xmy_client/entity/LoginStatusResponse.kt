package com.tordadex.xmy_client.entity

import json.JsonName

data class LoginStatusResponse(
    @JsonName("counts") val counts: Int = 0,
    @JsonName("msg") override var message: String? = "",
    @JsonName("success") val success: Boolean = false,
    @JsonName("errCode") val errCode: Int = 0
) : BaseResponse() {
    /**
     * Succeeds only when both agree: success=true with errCode=5 gives isSucceed=false.
     */
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
