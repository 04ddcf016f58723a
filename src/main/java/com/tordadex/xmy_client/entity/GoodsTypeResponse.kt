/*
 * Holds a GoodsType list with a count, status message, success flag and error code.
 */
package com.tordadex.xmy_client.entity

data class GoodsTypeResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<GoodsType>,
    val errCode: Int
): BaseResponse()
