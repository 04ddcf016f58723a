/*
 * Holds VIP amount, order count and end time, each defaulting to zero or an empty string.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class VipStatusData(
    @SerializedName("amount")
    val amount: Int = 0,

    @SerializedName("orderCount")
    val orderCount: Int = 0,

    @SerializedName("endTime")
    val endTime: String = ""
)
