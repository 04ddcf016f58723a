/*
 * Same seven fields as SleepRoutineItem, but a distinct data class, so instances of the two never
 * compare equal.
 */
package com.tordadex.xmy_client.entity

data class SleepRoutineMonthItem(
        val timeOfMid: Int,
        val pointXFlag: String,
        val timeToBed: Int, // 上床
        val timeOutOfBed: Int, // 离床
        val timeToSleep: Int, // 入睡时长
        val wakeUpTime: Int, // 清醒时长
        val status: Int
)
