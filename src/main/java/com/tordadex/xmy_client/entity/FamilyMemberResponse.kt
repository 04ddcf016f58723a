package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

data class FamilyMemberResponse(
    @BannerImageAdapter2("counts") val counts: Int,
    @BannerImageAdapter2("msg") val msg: String,
    @BannerImageAdapter2("success") val success: Boolean,
    @BannerImageAdapter2("data") val data: List<FamilyMemberResponseData>,
    @BannerImageAdapter2("errCode") val errCode: Int,
) : BaseResponse() {

    /**
     * Copies the server code and text into BaseResponse, so callers can read status and message.
     */
    init {
        status = errCode
        message = msg
    }
}
