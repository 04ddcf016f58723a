package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

data class GenerateCustomizedOrderResponse(
    @BannerImageAdapter2("counts") val counts: Int = 0,
    @BannerImageAdapter2("msg")
    override var message: String? = "",
    @BannerImageAdapter2("success") val success: Boolean = false,
    @BannerImageAdapter2("data") val data: OrderData? = null,
    @BannerImageAdapter2("errCode") val errCode: Int = 0,
) : BaseResponse() {
    init {
        status = errCode
        // Succeeds only when the flag is true and errCode is 0; either alone is not enough.
        isSucceed = success && errCode == 0
    }
}
