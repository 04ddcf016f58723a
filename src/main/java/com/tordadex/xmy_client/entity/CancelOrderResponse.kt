package com.tordadex.xmy_client.entity

/**
 * 取消订单返回结果
 *
 * @param counts 统计数量
 * @param msg 消息
 * @param success 是否成功
 * @param data 数据
 * @param errCode 错误码
 */
data class CancelOrderResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: Any? = null,
    val errCode: Int
) : BaseResponse()
