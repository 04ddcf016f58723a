/*
 * Holds a sleep-stage summary as read-only values: deep, light, rem and awake amounts, each with a
 * string form and an Int percent, plus tips, a code and per-item list.
 */
package com.tordadex.xmy_client.entity

/**
 * Being a data class, equality, hashCode, toString and copy cover all twenty constructor fields.
 */
data class SleepStagesMonthVO(
    val deep: Double,
    val sleepStagesRes: String,
    val awakePercent: Int,
    val lightStr: String,
    val max: Int,
    val tipsTitle: String,
    val deepStr: String,
    val deepPercent: Int,
    val awake: Double,
    val list: List<SleepStagesMonthItem>,
    val ligthPercent: Int,
    val tips: String,
    val sleepStagesCode: Int,
    val light: Double,
    val rem: Double,
    val awakeStr: String,
    val remStr: String,
    val dateStrForDisplay: String,
    val remPercent: Int,
    val timestamp: Long,
)
