package com.tordadex.xmy_client.entity

// 睡眠周度不安宁vo
data class SleepRestlessnessWeekVO(
    // 4.5小时(月平均时长)格式
    val awakeningsDuration: String,
    // 整颗小时 8为单位 {8，16，24，32}
    val awakeningsMax: Double,
    // 睡眠访问管理> 状态 >为不安宁的标准(UI 没有状态  只有为不安宁的UI)
    val sleepRestlessnessRes: String,
    // 7/12(月平均清醒次数 年就是这个月)格式
    val awakenings: String,
    // 7/12(月总共下床次数 年就是这个月)格式
    val bedExits: String,
    // 曲线标题 “近一周睡眠不安宁”
    val tipsTitle: String,
    // 1,2,4,8,16,32,64,128
    val sleepRestlessnessCode: Int,
    val list: List<SleepRestlessnessWeekItem>,
    // 横向显示内容    例:6月1日-6月7日
    val dateStrForDisplay: String,
    // 今日清醒了2次，通常是正常现象，最想睡眠可以保证六个小时或以上无干扰的睡眠
    val tips: String,
    val timestamp: Long
)
