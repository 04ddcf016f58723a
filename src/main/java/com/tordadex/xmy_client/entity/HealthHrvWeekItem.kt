/*
 * One entry in HealthHrvWeekVO's list, with the same fields as HealthHrvMonthItem.
 */
package com.tordadex.xmy_client.entity

data class HealthHrvWeekItem(
    val avg: Int,
    val xplotFlag: String,
    val status: Int
)
