/*
 * Immutable data class of seven Int fields and one String, xplotFlag, with generated equality and
 * copy.
 */
package com.tordadex.xmy_client.entity

data class HealthHrWeekItem(
    val baselineLow: Int,
    val high: Int,
    val avg: Int,
    val xplotFlag: String,
    val low: Int,
    val baselineStatus: Int,
    val baselineHigh: Int,
    val status: Int
)
