package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Defaults leave success false and data null, so check data for null before use.
 */
data class WxPrepayResponse(
    @b_2("counts")
    val counts: Int = 0,

    @b_2("msg")
    val msg: String = "",

    @b_2("success")
    val success: Boolean = false,

    @b_2("data")
    val data: WxPrepayData? = null,

    @b_2("errCode")
    val errCode: Int = 0
) : BaseResponse()
