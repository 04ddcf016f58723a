package com.tordadex.xmy_client.entity

/**
 * 睡眠阶段数据列表项
 */
data class SleepStageItem(
    val start: Int,              // 阶段开始时间
    val end: Int,                // 阶段结束时间
    val type: Int                // 睡眠状态类型
)
