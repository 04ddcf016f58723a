package com.tordadex.xmy_client.entity

/**
 * 门店响应模型
 */
data class StoreResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<StoreInfo>,
    val errCode: Int
) : BaseResponse()
