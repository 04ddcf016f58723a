package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Every field defaults to an empty string, which also gives a no-argument constructor.
 */
data class WxPrepayData(

    @b_2("timeStamp")
    val timeStamp: String = "",

    @b_2("appid")
    val appid: String = "",

    @b_2("sign")
    val sign: String = "",

    @b_2("prepayId")
    val prepayId: String = "",

    @b_2("noncstr")
    val noncstr: String = "",

    @b_2("mchid")
    val mchid: String = ""
)
