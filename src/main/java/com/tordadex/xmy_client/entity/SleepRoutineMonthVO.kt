/*
 * Immutable sleep routine summary. Averages are kept as display strings, and the sleep and wake
 * averages are also given as Int minutes, alongside month items and a Long timestamp.
 */
package com.tordadex.xmy_client.entity

data class SleepRoutineMonthVO(
    val sleepRoutineRes: String,
    val wakeUpTimeAvgInMinutes: Int,
    val sleepRoutineCode: Int,
    val timeToSleepAvgInMinutes: Int,
    val timeOutOfBedAvg: String,
    val explanation: String,
    val timeToBedAvg: String,
    val timeToSleepAvg: String,
    val list: List<SleepRoutineMonthItem>,
    val wakeUpTimeAvg: String,
    val dateStrForDisplay: String,
    val timestamp: Long
)
