/*
 * Holds the user record that a Weixin login reply carries under its data key, built by Gson from
 * JSON. SerializedName binds each property to a JSON key, so the Kotlin names can change but the
 * key strings must match the server exactly.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the String properties marked with a question mark are typed to accept null. There are no
 * default values, so Int fields such as puid, point, sex and status are left at 0 when their key
 * is missing.
 */
data class WeixinLoginData(
    @SerializedName("puid")
    val puid: Int,

    @SerializedName("loginname")
    val loginname: String?,

    @SerializedName("loginpass")
    val loginpass: String?,

    @SerializedName("wxopenid")
    val wxopenid: String?,

    @SerializedName("tel")
    val tel: String?,

    @SerializedName("firsttime")
    val firsttime: String,

    @SerializedName("lasttime")
    val lasttime: String,

    @SerializedName("logincunt")
    val logincunt: Int,

    @SerializedName("point")
    val point: Int,

    @SerializedName("realname")
    val realname: String?,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("headicon")
    val headicon: String?,

    @SerializedName("role")
    val role: String,

    @SerializedName("unionid")
    val unionid: String?,

    @SerializedName("token")
    val token: String,

    @SerializedName("sex")
    val sex: Int,

    @SerializedName("province")
    val province: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("sessionKey")
    val sessionKey: String?,

    @SerializedName("dillNotifyState")
    val dillNotifyState: Int,

    @SerializedName("templateIds")
    val templateIds: String?,

    @SerializedName("weight")
    val weight: String?,

    @SerializedName("birthday")
    val birthday: String?,

    @SerializedName("status")
    val status: Int,

    @SerializedName("reals")
    val reals: String?

)
