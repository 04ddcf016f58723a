/*
 * Wraps one report, which may be null, with the reply's status and count fields.
 */
package com.tordadex.xmy_client.entity

data class ActivityReportResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: ActivityReportData?,
    val errCode: Int
) : BaseResponse()
