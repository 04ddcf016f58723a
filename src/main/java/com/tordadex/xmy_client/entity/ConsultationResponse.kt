package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * 咨询返回结果
 *
 */
data class ConsultationResponse(
    @SerializedName("counts")
    val counts: Int, // 统计字段
    @SerializedName("msg") val msg: String, // 消息字段
    @SerializedName("success") val success: Boolean, // 成功标志
    @SerializedName("data") val data: Any?, // 数据
    @SerializedName("errCode") val errCode: Int, // 错误码
): BaseResponse()
