/*
 * Combines a summary sleep result and a Long timestamp with two nested lists, one of
 * SleepDurationLastedTwoDayVO and one of SleepDurationMonthItem.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationMonthVO(
    val sleepDurationLastedTwoDayVOList: List<SleepDurationLastedTwoDayVO>,
    val sleepTime: Double,
    val sleepDurationRes: String,
    val sleepDurationStr: String,
    val sleepDurationCode: Int,
    val asleep: String,
    val awake: String,
    val list: List<SleepDurationMonthItem>,
    val dateStrForDisplay: String,
    val timestamp: Long
)
