/*
 * Report reply carrying a count, message, success flag, optional data and error code.
 */
package com.tordadex.xmy_client.entity

data class BodyReportResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: BodyReportData?,
    val errCode: Int
): BaseResponse()
