package com.tordadex.xmy_client.entity

/**
 * One day's point on the weekly chart, with the same fields as SleepRestlessnessMonthItem.
 */
data class SleepRestlessnessWeekItem(
    // 该天清醒时长
    val awakenings: Double,
    // 星期3/9   前面一个是日  后面一个是月
    val xplotFlag:String,
    val status: Int
)
