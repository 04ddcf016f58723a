package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Only the String? fields may be null. puid, firsttime, lasttime, logincunt, point, role, token,
 * sex, dillNotifyState and status are non-null, so Kotlin callers read them without null checks,
 * and none has a default.
 */
data class WeixinLoginData(
    @b_2("puid")
    val puid: Int,

    @b_2("loginname")
    val loginname: String?,

    @b_2("loginpass")
    val loginpass: String?,

    @b_2("wxopenid")
    val wxopenid: String?,

    @b_2("tel")
    val tel: String?,

    @b_2("firsttime")
    val firsttime: String,

    @b_2("lasttime")
    val lasttime: String,

    @b_2("logincunt")
    val logincunt: Int,

    @b_2("point")
    val point: Int,

    @b_2("realname")
    val realname: String?,

    @b_2("nickname")
    val nickname: String?,

    @b_2("headicon")
    val headicon: String?,

    @b_2("role")
    val role: String,

    @b_2("unionid")
    val unionid: String?,

    @b_2("token")
    val token: String,

    @b_2("sex")
    val sex: Int,

    @b_2("province")
    val province: String?,

    @b_2("city")
    val city: String?,

    @b_2("sessionKey")
    val sessionKey: String?,

    @b_2("dillNotifyState")
    val dillNotifyState: Int,

    @b_2("templateIds")
    val templateIds: String?,

    @b_2("weight")
    val weight: String?,

    @b_2("birthday")
    val birthday: String?,

    @b_2("status")
    val status: Int,

    @b_2("reals")
    val reals: String?

)
