package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * 服务预约剩余数量响应
 */
data class ReservationRemainingQuantityResponse(
    @b_2("counts") val counts: Int = 0,
    @b_2("msg") val msg: String = "",
    @b_2("success") val success: Boolean = false,
    @b_2("data") val data: Any? = null,
    @b_2("errCode") val errCode: Int = 0
) : BaseResponse()
