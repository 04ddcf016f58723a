/*
 * Maps a user JSON object to Kotlin through Gson, with each backing field bound to its key by
 * @SerializedName. Every property is a val, so a decoded instance is read-only and copy() is the
 * way to derive a changed one. Equality and hashing cover all twenty-five properties, including
 * token and sessionKey.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only firsttime and lasttime are Date and go through the Gson instance's date handling, while
 * birthday stays a raw String. logincunt, point, dillNotifyState and status are non-null Int, so
 * they are stored as primitive int fields.
 */
data class UserData(
        @field:SerializedName("puid") val puid: Int,
        @field:SerializedName("loginname") val loginname: String?,
        @field:SerializedName("loginpass") val loginpass: String?,
        @field:SerializedName("wxopenid") val wxopenid: String,
        @field:SerializedName("tel") val tel: String?,
        @field:SerializedName("firsttime") val firsttime: Date?,
        @field:SerializedName("lasttime") val lasttime: Date?,
        @field:SerializedName("logincunt") val logincunt: Int,
        @field:SerializedName("point") val point: Int,
        @field:SerializedName("realname") val realname: String?,
        @field:SerializedName("nickname") val nickname: String?,
        @field:SerializedName("headicon") val headicon: String?,
        @field:SerializedName("role") val role: String,
        @field:SerializedName("unionid") val unionid: String?,
        @field:SerializedName("token") val token: String?,
        @field:SerializedName("sex") val sex: Int?,
        @field:SerializedName("province") val province: String?,
        @field:SerializedName("city") val city: String?,
        @field:SerializedName("sessionKey") val sessionKey: String?,
        @field:SerializedName("dillNotifyState") val dillNotifyState: Int,
        @field:SerializedName("templateIds") val templateIds: String?,
        @field:SerializedName("weight") val weight: String?,
        @field:SerializedName("birthday") val birthday: String?,
        @field:SerializedName("status") val status: Int,
        @field:SerializedName("reals") val reals: String?
)
