/*
 * Same fields as HealthHrMonthVO except that list holds HealthHrWeekItem entries; equality and
 * copy come from the data class.
 */
package com.tordadex.xmy_client.entity

data class HealthHrWeekVO(
    val avgHr: String,
    val high: String,
    val min: Int,
    val low: String,
    val max: Int,
    val tipsTitle: String,
    val outsideBaseline: String,
    val list: List<HealthHrWeekItem>,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
