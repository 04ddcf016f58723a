/*
 * Holds one entry of the list carried by SleepDurationWeekVO, as read-only values with generated
 * equals, hashCode and copy.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationWeekItem(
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
