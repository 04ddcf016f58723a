package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Unlike the other responses here, no field has a default, so constructing this requires all five.
 */
data class RequiredServicesResponse(
    @b_2("counts") val counts: Int,
    @b_2("msg") val msg: String,
    @b_2("success") val success: Boolean,
    @b_2("data") val data: List<ServiceTypeItem>,      // 服务类型列表
    @b_2("errCode") val errCode: Int
) : BaseResponse()
