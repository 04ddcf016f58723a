package com.tordadex.xmy_client.entity

/**
 * 睡眠月视图 - 单日睡眠阶段详情
 */
data class SleepStagesMonthItem(
    val deep: Int,               // 深睡时长
    val xplotFlag: String,       // 日期标识
    val light: Int,              // 浅睡时长
    val sum: Int,                // 总睡眠时长
    val awake: Int,              // 清醒时长
    val rem: Int,                // 眼动睡眠时长
    val status: Int              // 状态码
)
