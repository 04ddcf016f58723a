package com.tordadex.xmy_client.entity

import f5.BannerImageAdapter2

/**
 * Holds one optional member; unlike the list variant, it does not copy errCode or msg into status
 * or message.
 */
data class FamilyMemberInfoResponse (
    @BannerImageAdapter2("counts") val counts: Int,
    @BannerImageAdapter2("msg") val msg: String,
    @BannerImageAdapter2("success") val success: Boolean,
    @BannerImageAdapter2("data") val data: FamilyMemberResponseData?,
    @BannerImageAdapter2("errCode") val errCode: Int,
) : BaseResponse()
