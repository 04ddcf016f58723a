package com.tordadex.xmy_client.entity

import json.JsonName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-argument JVM constructor. Times here
 * are Date, not String.
 */
data class SubMemberInfo(
        @field:JsonName("id") val id: Int = 0,
        @field:JsonName("puid") val puid: Int = 0,
        @field:JsonName("memberId") val memberId: Int? = null,
        @field:JsonName("idCardNo") val idCardNo: String? = null,
        @field:JsonName("userName") val userName: String? = null,
        @field:JsonName("mobile") val mobile: String? = null,
        @field:JsonName("createTime") val createTime: Date? = null,
        @field:JsonName("updateTime") val updateTime: Date? = null
)
