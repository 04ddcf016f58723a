/*
 * Wraps a Weixin login reply, where success, msg, counts and errCode travel beside the user record
 * in data.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class WeixinLoginResponse(
    @SerializedName("counts")
    val counts: Int,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: WeixinLoginData,

    @SerializedName("errCode")
    val errCode: Int
)
