/*
 * Immutable sleep-duration record with no logic or defaults; its list holds SleepDurationItem
 * entries sharing most of its field names.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationDayVO(
    val sleepDurationLastedTwoDayVOList: List<SleepDurationItem>,
    val sleepDurationStr: String,
    val awake: String,
    val asleepInMinutes: Int,
    val allowEdit: Int,
    val sleepDurationRes: String,
    val sleepTime: Double,
    val sleepDurationCode: Int,
    val asleep: String,
    val awakeInMinutes: Int,
    val dateStrForDisplay: String,
    val timestamp: Long,
    val status: Int
)
