package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

/**
 * data may be null, so callers must handle that apart from an empty list.
 */
data class FeedbackRecordsResponse(
    @BannerImageAdapter2("counts") val counts: Int = 0,
    @BannerImageAdapter2("msg") val msg: String = "",
    @BannerImageAdapter2("success") val success: Boolean = false,
    @BannerImageAdapter2("data") val data: List<FeedbackRecord>? = null,
    @BannerImageAdapter2("errCode") val errCode: Int = 0,
) : BaseResponse()
