/*
 * Holds one entry of the monthly restlessness list: awake time, axis label and status.
 */
package com.tordadex.xmy_client.entity

data class SleepRestlessnessMonthItem(
    // 该天清醒时长
    val awakenings: Double,
    // 月份byte(Btn_Tag)
    val xplotFlag:String,
    // 引用sleepRestlessnessCode的bitMask
    val status: Int
)
