/*
 * Monthly breathing-interruption summary with no nullable fields; unlike the day view, ahiPerHour
 * is a String and list holds typed points.
 */
package com.tordadex.xmy_client.entity

data class BreathingInterruptionMonthVO(
    val ahiPerHourStr: String,
    val tipsTitle: String,
    val list: List<BreathingInterruptionMonthItem>,
    val ahiPerHourCode: Int,
    val ahiPerHour: String,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
