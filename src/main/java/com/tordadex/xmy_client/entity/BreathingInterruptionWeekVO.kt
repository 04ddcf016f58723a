/*
 * Groups a list of BreathingInterruptionWeekItem entries with ahiPerHour as both a string and an
 * Int code, plus tips text and a Long timestamp.
 */
package com.tordadex.xmy_client.entity

data class BreathingInterruptionWeekVO(
    val ahiPerHourStr: String,
    val tipsTitle: String,
    val list: List<BreathingInterruptionWeekItem>,
    val ahiPerHourCode: Int,
    val ahiPerHour: String,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
