package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/*******************************************************************************
 *
 * Title：商城附近门店数据响应类
 *
 *******************************************************************************/
data class ShoppingMallNearbyResponse(
    @SerializedName("counts")
    val counts: Int =0,
    @SerializedName("msg")
    val msg: String ="",
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val `data`: List<NearbyStore> = emptyList<NearbyStore>(),
    @SerializedName("errCode")
    val errCode: Int = 0,
) : BaseResponse()
