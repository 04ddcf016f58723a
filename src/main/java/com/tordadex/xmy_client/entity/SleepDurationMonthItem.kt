/*
 * Holds one list entry's sleep time as a Double, with its duration result, sleep and wake times
 * and display date.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationMonthItem(
    val pointXFlag: String,
    val sleepDurationRes: String,
    val sleepTime: Double,
    val sleepDurationStr: String,
    val sleepDurationCode: Int,
    val asleep: String,
    val awake: String,
    val dateStrForDisplay: String,
    val status: Int
)
