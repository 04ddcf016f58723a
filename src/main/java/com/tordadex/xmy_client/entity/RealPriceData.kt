/*
 * Price payload filled by Gson from the keys named in each annotation; beans and realFare are
 * doubles, the other two are ints.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class RealPriceData(
    @SerializedName("cunt")
    val cunt: Int,
    @SerializedName("beans")
    val beans: Double,
    @SerializedName("realFare")
    val realFare: Double,
    @SerializedName("commodityId")
    val commodityId: Int
)
