package com.tordadex.xmy_client.entity

import json.JsonName
import java.util.Date

/**
 * No parameter has a default, so every value must be supplied; puid, wxopenid, logincunt, point,
 * role, dillNotifyState and status cannot be null. The generated toString covers every property,
 * including loginpass, token and sessionKey, so printing an instance prints them.
 */
data class UserData(
        @field:JsonName("puid") val puid: Int,
        @field:JsonName("loginname") val loginname: String?,
        @field:JsonName("loginpass") val loginpass: String?,
        @field:JsonName("wxopenid") val wxopenid: String,
        @field:JsonName("tel") val tel: String?,
        @field:JsonName("firsttime") val firsttime: Date?,
        @field:JsonName("lasttime") val lasttime: Date?,
        @field:JsonName("logincunt") val logincunt: Int,
        @field:JsonName("point") val point: Int,
        @field:JsonName("realname") val realname: String?,
        @field:JsonName("nickname") val nickname: String?,
        @field:JsonName("headicon") val headicon: String?,
        @field:JsonName("role") val role: String,
        @field:JsonName("unionid") val unionid: String?,
        @field:JsonName("token") val token: String?,
        @field:JsonName("sex") val sex: Int?,
        @field:JsonName("province") val province: String?,
        @field:JsonName("city") val city: String?,
        @field:JsonName("sessionKey") val sessionKey: String?,
        @field:JsonName("dillNotifyState") val dillNotifyState: Int,
        @field:JsonName("templateIds") val templateIds: String?,
        @field:JsonName("weight") val weight: String?,
        @field:JsonName("birthday") val birthday: String?,
        @field:JsonName("status") val status: Int,
        @field:JsonName("reals") val reals: String?
)
