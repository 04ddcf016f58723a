package com.tordadex.xmy_client.entity

import json.JsonKey

data class UserInfo(
    @JsonKey("puid")
    val puid: Int,
    @JsonKey("loginname")
    val loginname: String?,
    @JsonKey("loginpass")
    val loginpass: String?,
    @JsonKey("wxopenid")
    val wxopenid: String?,
    @JsonKey("tel")
    val tel: String?,
    @JsonKey("firsttime")
    val firsttime: String,
    @JsonKey("lasttime")
    val lasttime: String,
    @JsonKey("logincunt")
    val logincunt: Int,
    @JsonKey("point")
    val point: Int,
    @JsonKey("realname")
    val realname: String?,
    @JsonKey("nickname")
    val nickname: String?,
    @JsonKey("headicon")
    val headicon: String?,
    @JsonKey("role")
    val role: String,
    @JsonKey("unionid")
    val unionid: String?,
    @JsonKey("token")
    val token: String,
    @JsonKey("sex")
    val sex: Int,
    @JsonKey("province")
    val province: String?,
    @JsonKey("city")
    val city: String?,
    @JsonKey("sessionKey")
    val sessionKey: String?,
    @JsonKey("dillNotifyState")
    val dillNotifyState: Int,
    @JsonKey("templateIds")
    val templateIds: String?,
    @JsonKey("weight")
    val weight: String?,
    @JsonKey("birthday")
    val birthday: String?,
    @JsonKey("status")
    val status: Int,
    @JsonKey("reals")
    val reals: String?
)
