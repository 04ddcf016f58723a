package com.tordadex.xmy_client.entity

import json.JsonName

/**
 * subitemServiceitemList is typed Any?, so its content is not checked here and readers must cast
 * it.
 */
data class SubItem(
        @field:JsonName("id") val id: Int,
        @field:JsonName("subItemName") val subItemName: String,
        @field:JsonName("chooseType") val chooseType: String?,
        @field:JsonName("serviceTypeId") val serviceTypeId: Int?,
        @field:JsonName("serviceTyepName") val serviceTyepName: String?,
        @field:JsonName("subitemServiceitemList") val subitemServiceitemList: Any?,
        @field:JsonName("createTime") val createTime: String?,
        @field:JsonName("updateTime") val updateTime: String?
)
