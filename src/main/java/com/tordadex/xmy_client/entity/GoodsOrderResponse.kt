package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * 创建订单返回
 * */
data class GoodsOrderResponse(
    @SerializedName("counts")
    val counts: Int = 0,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: GoodsOrderData ?= null,
    @SerializedName("errCode")
    val errCode : Int = 0,
): BaseResponse()
