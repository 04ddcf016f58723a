/*
 * One BreathingInterruptionWeekVO.list entry: an integer ahi, a string pointXFlag and an integer
 * status.
 */
package com.tordadex.xmy_client.entity

data class BreathingInterruptionWeekItem(
    val ahi: Int,
    val pointXFlag: String,
    val status: Int
)
