/*
 * One list entry holding five Int times, a String flag and an Int status.
 */
package com.tordadex.xmy_client.entity

data class SleepRoutineWeekItem(
    val timeOfMid: Int,
    val pointXFlag: String,
    val timeToBed: Int,
    val timeOutOfBed: Int,
    val timeToSleep: Int,
    val wakeUpTime: Int,
    val status: Int
)
