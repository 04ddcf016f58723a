package com.tordadex.xmy_client.entity

/*
* 日报
* */
data class HealthHrvDayVO(
    val timeList: List<Int>,
    val statusStr: String,
    val tipsTitle: String,
    val start: Int,
    val list: List<Int>,
    val yaxis: Int,
    val avgHrv: String,
    val tips: String,
    val baselineLow: Int,
    val hrvCode: Int,
    val startTime: Int,
    val step: Int,
    val endTime: Int,
    val baselineStatus: Int,
    val baselineHigh: Int,
    val dateStrForDisplay: String,
    val timestamp: Long
)
