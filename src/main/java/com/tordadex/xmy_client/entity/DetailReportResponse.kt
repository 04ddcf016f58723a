/*
 * Reply carrying detail report records; data is nullable, so a reply may hold no list.
 */
package com.tordadex.xmy_client.entity

data class DetailReportResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<DetailReportData>?,
    val errCode: Int
): BaseResponse()
