/*
 * An entry decoded by Gson from JSON, with an id, type name, fare and description strings, image
 * strings, an ord ordering value and a list of ItemReal records.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * itemReals and subitems are declared as non-null lists. subitems holds elements of type Any, so
 * Gson fills it with generic maps, lists or primitives.
 */
data class ServiceItem(
    @SerializedName("id") val id: Int,
    @SerializedName("typeName") val typeName: String,
    @SerializedName("totalFare") val totalFare: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("typeImg") val typeImg: String?,
    @SerializedName("storeId") val storeId: String?,
    @SerializedName("activityId") val activityId: String?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("bannerImgs") val bannerImgs: String?,
    @SerializedName("ord") val ord: Int?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("itemReals") val itemReals: List<ItemReal>,
    @SerializedName("subitems") val subitems: List<Any>
)
