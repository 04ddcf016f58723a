/*
 * Immutable sleep entry with no defaults; versus SleepDurationDayVO it adds dateStr and
 * dateStrForDisplayWhenEdit, lacking sleepTime, timestamp and the list.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationItem(
    val asleepInMinutes: Int,
    val dateStrForDisplayWhenEdit: String,
    val dateStr: String,
    val allowEdit: Int,
    val sleepDurationRes: String,
    val sleepDurationStr: String,
    val sleepDurationCode: Int,
    val asleep: String,
    val awake: String,
    val awakeInMinutes: Int,
    val dateStrForDisplay: String,
    val status: Int
)
