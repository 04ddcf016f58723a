/*
 * Response carrying a list of goods items plus counts, msg, success and errCode.
 */
package com.tordadex.xmy_client.entity

data class GoodsResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<GoodsItem>,
    val errCode: Int
) : BaseResponse()
