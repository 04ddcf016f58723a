/*
 * Immutable data class bundling String summaries, Int min and max, a Long timestamp and a list of
 * HealthHrMonthItem entries.
 */
package com.tordadex.xmy_client.entity

data class HealthHrMonthVO(
    val avgHr: String,
    val high: String,
    val min: Int,
    val low: String,
    val max: Int,
    val tipsTitle: String,
    val outsideBaseline: String,
    val list: List<HealthHrMonthItem>,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
