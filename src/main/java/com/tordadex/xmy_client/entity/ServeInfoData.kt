/*
 * A record decoded by Gson from JSON, holding an item's name, type, prices, counts, image strings,
 * flags and timestamps. Each property is bound to its JSON key by @SerializedName, and
 * ServeInfoResponse carries one instance as its data payload.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties accept absent or null JSON values. subitems is typed Any?, so Gson builds
 * whatever generic maps, lists or primitives that key holds.
 */
data class ServeInfoData(
    @SerializedName("id") val id: Int,
    @SerializedName("orderItemName") val orderItemName: String?,
    @SerializedName("typeName") val typeName: String,
    @SerializedName("itemPrice") val itemPrice: Double,
    @SerializedName("serverHourPrice") val serverHourPrice: Double?,
    @SerializedName("serverCunt") val serverCunt: Int,
    @SerializedName("attentionImg") val attentionImg: String,
    @SerializedName("itemDesc") val itemDesc: String,
    @SerializedName("storeId") val storeId: Int?,
    @SerializedName("isNeedPhoto") val isNeedPhoto: Int,
    @SerializedName("itemName") val itemName: String,
    @SerializedName("itemIcon") val itemIcon: String,
    @SerializedName("kind") val kind: Int?,
    @SerializedName("level") val level: Int,
    @SerializedName("isFinish") val isFinish: Int?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("subitems") val subitems: Any?
)
