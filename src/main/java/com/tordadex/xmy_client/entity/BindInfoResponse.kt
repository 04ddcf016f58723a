package com.tordadex.xmy_client.entity

import f5.b_2

data class BindInfoResponse(
    @field:b_2("counts")
    val counts: Int = 0,
    @field:b_2("msg")
    override var message: String? = "",
    @field:b_2("success")
    val success: Boolean = false,
    @field:b_2("data")
    val data: BindInfoData? = null,
    @field:b_2("errCode")
    val errCode: Int = 0,
) : BaseResponse() {
    /**
     * succeed needs success true and errCode 0; success=true with errCode 3 gives false, status 3.
     */
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
