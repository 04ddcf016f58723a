/*
 * Gson-mapped reply; its untyped data holds whatever JSON value arrives.
 */
package com.tordadex.xmy_client.entity

data class GenerateOrderResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: Any?,
    val errCode: Int,
) : BaseResponse()
