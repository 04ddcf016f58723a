/*
 * Read-only Int amounts for deep, light, rem and awake, with sum, status and xplotFlag.
 */
package com.tordadex.xmy_client.entity

data class SleepStagesWeekItem(
    val deep: Int,
    val xplotFlag: String,
    val light: Int,
    val sum: Int,
    val awake: Int,
    val rem: Int,
    val status: Int,
)
