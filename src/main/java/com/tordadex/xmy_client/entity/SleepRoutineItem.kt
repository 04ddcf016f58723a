package com.tordadex.xmy_client.entity

// 作息数据 item
data class SleepRoutineItem(
        val timeOfMid: Int,
        val pointXFlag: String,
        val timeToBed: Int, // 上床时间
        val timeOutOfBed: Int, // 离床时间
        val timeToSleep: Int, // 入睡时长
        val wakeUpTime: Int, // 清醒时间
        val status: Int
)
