/*
 * Immutable holder for weekly sleep-stage figures, each stage stored as a number, a display string
 * and a whole-number percent.
 */
package com.tordadex.xmy_client.entity

/**
 * As a data class, its equals, hashCode and copy cover all twenty properties, so equality also
 * compares the list.
 */
data class SleepStagesWeekVO(
    val deep: Double,
    val sleepStagesRes: String,
    val awakePercent: Int,
    val lightStr: String,
    val max: Int,
    val tipsTitle: String,
    val deepStr: String,
    val deepPercent: Int,
    val awake: Double,
    val list: List<SleepStagesWeekItem>,
    val ligthPercent: Int,
    val tips: String,
    val sleepStagesCode: Int,
    val light: Double,
    val rem: Double,
    val awakeStr: String,
    val remStr: String,
    val dateStrForDisplay: String,
    val remPercent: Int,
    val timestamp: Long
)
