/*
 * Carries sleep and wake times, each as text and as a minute count, plus display dates, an edit
 * flag and a status code.
 */
package com.tordadex.xmy_client.entity

data class SleepDurationLastedTwoDayVO(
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
