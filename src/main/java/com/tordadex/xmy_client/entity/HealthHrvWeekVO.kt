/*
 * Weekly form of HealthHrvMonthVO: same fields, but its list holds HealthHrvWeekItem entries.
 */
package com.tordadex.xmy_client.entity

data class HealthHrvWeekVO(
    val tipsTitle: String,
    val list: List<HealthHrvWeekItem>,
    val yaxis: Int,
    val avgHrv: String,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
