/*
 * Holds a reply listing service orders, and every field may be null.
 */
package com.tordadex.xmy_client.entity

data class ServiceOrdersResponse(
    val counts: Int?,
    val msg: String?,
    val success: Boolean?,
    val data: List<ServiceOrderDetail>?,
    val errCode: Int?
): BaseResponse()
