package com.tordadex.xmy_client.entity

/**
 * 睡眠阶段日视图信息
 */
data class SleepStagesDayVO(
    val deep: Double,                // 深睡数值
    val sleepStagesRes: String,      // 睡眠阶段评估结果描述
    val awakePercent: Int,           // 清醒百分比
    val lightStr: String,            // 浅睡时长描述
    val tipsTitle: String,           // 建议标题
    val deepStr: String,             // 深睡时长描述
    val deepPercent: Int,            // 深睡百分比
    val awake: Double,               // 清醒数值
    val list: List<SleepStageItem>,  // 睡眠阶段详细列表
    val ligthPercent: Int,           // 浅睡百分比
    val tips: String,                // 睡眠建议
    val sleepStagesCode: Int,        // 睡眠阶段状态码
    val light: Double,               // 浅睡数值
    val startTime: Int,              // 睡眠开始时间
    val rem: Double,                 // 眼动睡眠数值
    val endTime: Int,                // 睡眠结束时间
    val awakeStr: String,            // 清醒时长描述
    val remStr: String,              // 眼动睡眠时长描述
    val dateStrForDisplay: String,   // 用于显示的日期字符串
    val remPercent: Int,             // 眼动睡眠百分比
    val timestamp: Long              // 时间戳
)
