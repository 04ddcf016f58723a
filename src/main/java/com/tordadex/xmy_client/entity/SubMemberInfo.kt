/*
 * Maps a sub member JSON object to Kotlin fields through Gson, with each key named by
 * @SerializedName.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson can call it, and
 * keys missing from the JSON then stay 0 or null.
 */
data class SubMemberInfo(
        @field:SerializedName("id") val id: Int = 0,
        @field:SerializedName("puid") val puid: Int = 0,
        @field:SerializedName("memberId") val memberId: Int? = null,
        @field:SerializedName("idCardNo") val idCardNo: String? = null,
        @field:SerializedName("userName") val userName: String? = null,
        @field:SerializedName("mobile") val mobile: String? = null,
        @field:SerializedName("createTime") val createTime: Date? = null,
        @field:SerializedName("updateTime") val updateTime: Date? = null
)
