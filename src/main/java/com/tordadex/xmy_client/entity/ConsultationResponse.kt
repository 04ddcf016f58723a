package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * 咨询返回结果
 *
 */
data class ConsultationResponse(
    @b_2("counts")
    val counts: Int, // 统计字段
    @b_2("msg") val msg: String, // 消息字段
    @b_2("success") val success: Boolean, // 成功标志
    @b_2("data") val data: Any?, // 数据
    @b_2("errCode") val errCode: Int, // 错误码
): BaseResponse()
