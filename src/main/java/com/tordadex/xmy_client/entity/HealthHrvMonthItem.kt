/*
 * One entry in HealthHrvMonthVO's list, holding an average value and status.
 */
package com.tordadex.xmy_client.entity

data class HealthHrvMonthItem(
    val avg: Int,
    val xplotFlag: String,
    val status: Int
)
