package com.tordadex.xmy_client.entity

/**
 * 睡眠评分汇总数据
 */
data class SleepScoreVO(
    val dayScorePartList: List<Any>,    // 每日分数部分情况
    val score: Int,                     // 总体睡眠评分
    val detailMsg: String,              // 睡眠评分明细消息
    val sleepScoreList: List<SleepScore>, // 睡眠评分列表
    val detail: Int,                    // 明细状态
    val timestamp: Long                 // 时间戳
)
