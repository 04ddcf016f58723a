/*
 * Carries one sub item between JSON and Kotlin through Gson, binding each backing field to its
 * JSON key with @SerializedName.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Because subitemServiceitemList is typed Any?, Gson fills it with untyped maps, lists or
 * primitives.
 */
data class SubItem(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("subItemName") val subItemName: String,
        @field:SerializedName("chooseType") val chooseType: String?,
        @field:SerializedName("serviceTypeId") val serviceTypeId: Int?,
        @field:SerializedName("serviceTyepName") val serviceTyepName: String?,
        @field:SerializedName("subitemServiceitemList") val subitemServiceitemList: Any?,
        @field:SerializedName("createTime") val createTime: String?,
        @field:SerializedName("updateTime") val updateTime: String?
)
