/*
 * Has the same twelve properties as the month summary, except that its list holds
 * SleepRoutineWeekItem entries, and data class equality compares them all.
 */
package com.tordadex.xmy_client.entity

data class SleepRoutineWeekVO(
    val sleepRoutineRes: String,
    val wakeUpTimeAvgInMinutes: Int,
    val sleepRoutineCode: Int,
    val timeToSleepAvgInMinutes: Int,
    val timeOutOfBedAvg: String,
    val explanation: String,
    val timeToBedAvg: String,
    val timeToSleepAvg: String,
    val list: List<SleepRoutineWeekItem>,
    val wakeUpTimeAvg: String,
    val dateStrForDisplay: String,
    val timestamp: Long
)
