/*
 * Groups a sleep-duration summary with two nested lists, of SleepDurationLastedTwoDayVO and
 * SleepDurationWeekItem entries, plus a Long timestamp; every field is read-only.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationWeekVO(
    val sleepDurationLastedTwoDayVOList: List<SleepDurationLastedTwoDayVO>,
    val sleepTime: Double,
    val sleepDurationRes: String,
    val sleepDurationStr: String,
    val sleepDurationCode: Int,
    val asleep: String,
    val awake: String,
    val list: List<SleepDurationWeekItem>,
    val dateStrForDisplay: String,
    val timestamp: Long
)
