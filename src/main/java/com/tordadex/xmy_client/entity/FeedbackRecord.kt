/*
 * Gson-mapped feedback entry whose defaults let missing JSON keys fall back to zero, null or empty
 * text.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use.
 */
data class FeedbackRecord(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("content") val content: String? = null,
    @SerializedName("suggestType") val suggestType: Int? = null,
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("operateState") val operateState: Int = 0,
    @SerializedName("operaterId") val operaterId: Int? = null,
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("updateTime") val updateTime: String = ""
)
