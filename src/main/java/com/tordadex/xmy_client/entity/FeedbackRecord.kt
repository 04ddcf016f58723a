package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

/**
 * Constructor defaults are 0 or empty strings; only content, suggestType and operaterId may be
 * null.
 */
data class FeedbackRecord(
    @BannerImageAdapter2("id") val id: Int = 0,
    @BannerImageAdapter2("content") val content: String? = null,
    @BannerImageAdapter2("suggestType") val suggestType: Int? = null,
    @BannerImageAdapter2("userId") val userId: Int = 0,
    @BannerImageAdapter2("operateState") val operateState: Int = 0,
    @BannerImageAdapter2("operaterId") val operaterId: Int? = null,
    @BannerImageAdapter2("createTime") val createTime: String = "",
    @BannerImageAdapter2("updateTime") val updateTime: String = ""
)
