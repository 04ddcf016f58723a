/*
 * One heart-rate summary entry with high, average and low values, baseline bounds, status codes
 * and a plot flag.
 */
package com.tordadex.xmy_client.entity

data class HealthHrMonthItem(
    val baselineLow: Int,
    val high: Int,
    val avg: Int,
    val xplotFlag: String,
    val low: Int,
    val baselineStatus: Int,
    val baselineHigh: Int,
    val status: Int,
)
