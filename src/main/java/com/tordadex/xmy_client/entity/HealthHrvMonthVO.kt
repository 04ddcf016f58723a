package com.tordadex.xmy_client.entity

/*
* 月报
* */
data class HealthHrvMonthVO(
    val tipsTitle: String,
    val list: List<HealthHrvMonthItem>,
    val yaxis: Int,
    val avgHrv: String,
    val dateStrForDisplay: String,
    val tips: String,
    val timestamp: Long
)
