/*
 * Bundles a sleep-restlessness result as read-only values: string fields, integer codes and start
 * and end times, a list of SleepRestlessnessItem entries, and a Long timestamp.
 */
package com.tordadex.xmy_client.entity

data class SleepRestlessnessDayVO(
    val awakeningsDuration: String,
    val sleepRestlessnessRes: String,
    val heartStatus: Int,
    val bedExits: String,
    val tipsTitle: String,
    val sleepRestlessnessCode: Int,
    val list: List<SleepRestlessnessItem>,
    val tips: String,
    val awakenings: String,
    val afType: Int,
    val afInterpretation: String,
    val startTime: Int,
    val endTime: Int,
    val moveCount: Int,
    val dateStrForDisplay: String,
    val timestamp: Long
)
