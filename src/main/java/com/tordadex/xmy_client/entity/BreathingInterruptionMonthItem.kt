/*
 * One monthly chart point: whole-number AHI, x-axis flag and status.
 */
package com.tordadex.xmy_client.entity

data class BreathingInterruptionMonthItem(
    val ahi: Int,
    val pointXFlag: String,
    val status: Int
)
