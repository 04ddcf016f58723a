package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Every field is required and data is non-null, unlike WxPrepayResponse.
 */
data class WeixinLoginResponse(
    @b_2("counts")
    val counts: Int,

    @b_2("msg")
    val msg: String,

    @b_2("success")
    val success: Boolean,

    @b_2("data")
    val data: WeixinLoginData,

    @b_2("errCode")
    val errCode: Int
)
