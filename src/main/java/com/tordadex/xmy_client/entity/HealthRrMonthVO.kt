/*
 * Immutable monthly breathing-rate summary that pairs display strings with a list of
 * HealthRrMonthItem entries.
 */
package com.tordadex.xmy_client.entity

/**
 * Baseline bounds and their on/off flag exist only per list item, not at month level.
 */
data class HealthRrMonthVO(
    val high: String,//高
    val low: String,//低
    val tipsTitle: String,
    val outsideBaseline: String,//超出基线
    val avgRr: String,//平均呼吸
    val list: List<HealthRrMonthItem>,
    val dateStrForDisplay: String,//日期
    val tips: String,//提示文本
    val timestamp: Long,
)
