package com.tordadex.xmy_client.entity

/**
 * Mirrors HealthRrMonthItem field for field, so editing one leaves the other unchanged.
 */
data class HealthRrWeekItem(
    val baselineLow: Int,//基准线下限
    val high: Int,//最高
    val avg: Int,//平均呼吸
    val xplotFlag: String,//表示 x 轴数据的格式
    val low: Int,//最低
    val baselineStatus: Int,//是否打开基准线
    val baselineHigh: Int,//基准线上限
    val status: Int
)
