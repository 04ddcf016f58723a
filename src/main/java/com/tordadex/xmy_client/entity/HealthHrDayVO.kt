/*
 * Holds heart-rate data for one displayed date: samples, a time range, baseline bounds and status,
 * summary values and tip texts.
 */
package com.tordadex.xmy_client.entity

/**
 * avgHr, high and low are Strings while max and min are Ints, so numeric use of the former needs
 * parsing.
 */
data class HealthHrDayVO(
    val timeList: List<Int>,
    val statusStr: String,
    val max: Int,
    val tipsTitle: String,
    val hrCode: Int,
    val list: List<HrData>,
    val tips: String,
    val baselineLow: Int,
    val avgHr: String,
    val high: String,
    val min: Int,
    val low: String,
    val outsideBaseline: String,
    val startTime: Int,
    val endTime: Int,
    val baselineStatus: Int,
    val baselineHigh: Int,
    val dateStrForDisplay: String,
    val timestamp: Long,
)
