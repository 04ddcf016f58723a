/*
 * Holds one detail report record: blood pressure, temperature, pulse and other readings, plus
 * photo fields, all stored as nullable strings and not parsed here; ids and timestamps are
 * required.
 */
package com.tordadex.xmy_client.entity

data class DetailReportData(
    val id: Int,
    val olderId: Int,
    val orderNo: String,
    val leftBloodPressure: String?,
    val leftPhoto: String?,
    val rightBloodPressure: String?,
    val rightPhoto: String?,
    val temperature: String?,
    val pulse: String?,
    val breathe: String?,
    val spo: String?,
    val type: Int,
    val empId: Int?,
    val createTime: String,
    val updateTime: String,
    val remark: String?,
    val photos: String?,
    val storeId: Int?
)
