package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

/*******************************************************************************
 *
 * Title：商城附近门店数据响应类
 *
 *******************************************************************************/
data class ShoppingMallNearbyResponse(
    @BannerImageAdapter2("counts")
    val counts: Int =0,
    @BannerImageAdapter2("msg")
    val msg: String ="",
    @BannerImageAdapter2("success")
    val success: Boolean = false,
    @BannerImageAdapter2("data")
    val `data`: List<NearbyStore> = emptyList<NearbyStore>(),
    @BannerImageAdapter2("errCode")
    val errCode: Int = 0,
) : BaseResponse()
