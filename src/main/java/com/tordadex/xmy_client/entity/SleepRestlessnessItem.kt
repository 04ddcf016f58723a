package com.tordadex.xmy_client.entity

/**
 * One sleep stage span; its length in seconds is end minus start, e.g. 3600 to 5400 gives 1800.
 */
data class SleepRestlessnessItem(
    val start: Int,// 秒
    val end: Int,// 秒
    val type: Int// 0 清醒 1 浅睡眠 2 深睡眠
)
