package com.tordadex.xmy_client.entity

/**
 * 睡眠评分项
 */
data class SleepScore(
    val scoreCode: Int,          // 评分代码
    val sleepScore: Int,         // 睡眠评分
    val weekFlag: String         // 周标识
)
