/*
 * Value holder for one week's summary: high and low bounds, average, baseline text, tips and
 * display date as strings, plus per-item entries and a Long timestamp.
 */
package com.tordadex.xmy_client.entity

data class HealthRrWeekVO(val high: String,
                          val low: String,
                          val tipsTitle: String,
                          val outsideBaseline: String,
                          val avgRr: String,
                          val list: List<HealthRrWeekItem>,
                          val dateStrForDisplay: String,
                          val tips: String,
                          val timestamp: Long
)
