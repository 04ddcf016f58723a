package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Every field has a default, so an empty instance reports success false and data 0.0.
 */
data class CalculatePriceResponse(
    @b_2("counts")
    val counts: Int = 0,
    @b_2("msg")
    val msg: String = "",
    @b_2("success")
    val success: Boolean = false,
    @b_2("data")
    val data: Double = 0.0,
    @b_2("errCode")
    val errCode: Int = 0
): BaseResponse()
