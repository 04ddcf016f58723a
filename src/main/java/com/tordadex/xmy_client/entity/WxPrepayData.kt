/*
 * Carries the prepay fields a WeChat Pay call needs; WxPrepayResponse nests it.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so keys missing from the JSON read as empty rather
 * than null.
 */
data class WxPrepayData(

    @SerializedName("timeStamp")
    val timeStamp: String = "",

    @SerializedName("appid")
    val appid: String = "",

    @SerializedName("sign")
    val sign: String = "",

    @SerializedName("prepayId")
    val prepayId: String = "",

    @SerializedName("noncstr")
    val noncstr: String = "",

    @SerializedName("mchid")
    val mchid: String = ""
)
