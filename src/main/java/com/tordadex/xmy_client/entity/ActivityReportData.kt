/*
 * Holds one activity report record: left and right blood pressure readings with their photos,
 * other vital readings, timestamps, and optional staff and store ids.
 */
package com.tordadex.xmy_client.entity

data class ActivityReportData(
    val id: Int,
    val olderId: Int,
    val orderNo: String?,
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
