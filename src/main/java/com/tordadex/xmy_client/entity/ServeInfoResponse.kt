package com.tordadex.xmy_client.entity

import json.JsonField

data class ServeInfoResponse(
    @JsonField("counts") val counts: Int,
    @JsonField("msg") val msg: String,
    @JsonField("success") val success: Boolean,
    @JsonField("data") val data: ServeInfoData,
    @JsonField("errCode") val errCode: Int
) : BaseResponse() {
    /**
     * Mirrors errCode and msg into the shared BaseResponse status and message fields.
     */
    init {
        status = errCode
        message = msg
    }
}
