/*
 * One day's breathing-interruption summary, with AHI per hour given as number, text and code;
 * every field except tipsTitle and tips may be null.
 */
package com.tordadex.xmy_client.entity

data class BreathingInterruptionDayVO(
    val ahiPerHourStr: String?,
    val tipsTitle: String,
    val start: Long?,
    val end: Long?,
    val list: List<Any?>?,
    val ahiPerHourCode: Int?,
    val ahiPerHour: Double?,
    val dateStrForDisplay: String?,
    val tips: String,
    val timestamp: Long?
)
