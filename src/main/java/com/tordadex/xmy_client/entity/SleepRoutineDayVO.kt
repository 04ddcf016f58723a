/*
 * Immutable daily sleep-routine summary: averages held as display strings, two also as Int fields,
 * plus a result code, explanation, SleepRoutineItem entries and timestamp.
 */
package com.tordadex.xmy_client.entity

data class SleepRoutineDayVO(
        val sleepRoutineRes: String,
        val wakeUpTimeAvgInMinutes: Int,
        val sleepRoutineCode: Int,
        val timeToSleepAvgInMinutes: Int,
        val timeOutOfBedAvg: String,
        val explanation:String,
        val timeToBedAvg: String,
        val timeToSleepAvg: String,
        val list: List<SleepRoutineItem>,
        val wakeUpTimeAvg: String,
        val dateStrForDisplay: String,
        val timestamp: Long
)
