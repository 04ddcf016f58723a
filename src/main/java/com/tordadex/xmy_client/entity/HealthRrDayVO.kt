/*
 * Immutable value holding one day's breathing-rate chart: rate samples, the high, low and average
 * as strings, and baseline bounds with an on/off flag.
 */
package com.tordadex.xmy_client.entity

/**
 * High, low and average are typed String while baseline bounds and status are Int; being a data
 * class, it gets equals, hashCode and copy.
 */
data class HealthRrDayVO(
    val timeList: List<Int>,
    val rrCode: Int,
    val statusStr: String,
    val tipsTitle: String,
    val list: List<RrData>,//速率数据
    val tips: String,
    val baselineLow: Int,//基准线下限
    val high: String,//最高
    val low: String,//最低
    val outsideBaseline: String,//超出基线
    val startTime: Int,
    val endTime: Int,
    val avgRr: String,//平均呼吸
    val baselineStatus:Int,//是否打开基准线
    val baselineHigh: Int,//基准线上限
    val dateStrForDisplay: String,//日期
    val timestamp: Long
)
