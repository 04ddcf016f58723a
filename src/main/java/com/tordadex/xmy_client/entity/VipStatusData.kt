package com.tordadex.xmy_client.entity

import json.JsonKey

/**
 * Every field has a default, so it can be built without arguments.
 */
data class VipStatusData(
    @JsonKey("amount")
    val amount: Int = 0,

    @JsonKey("orderCount")
    val orderCount: Int = 0,

    @JsonKey("endTime")
    val endTime: String = ""
)
