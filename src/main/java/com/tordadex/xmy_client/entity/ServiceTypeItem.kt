/*
 * Describes a service type item parsed by Gson, close to ServiceType but with a numeric fare and
 * kind, and with the item lists already parsed into collections.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties hold null when the JSON leaves them out, while subitems holds SubItem
 * objects and itemReals keeps untyped elements.
 */
data class ServiceTypeItem(
    @SerializedName("id") val id: Int,
    @SerializedName("typeName") val typeName: String,
    @SerializedName("totalFare") val totalFare: Double?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("typeImg") val typeImg: String?,
    @SerializedName("storeId") val storeId: Int?,
    @SerializedName("activityId") val activityId: Int?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("bannerImgs") val bannerImgs: String?,
    @SerializedName("ord") val ord: Int?,
    @SerializedName("kind") val kind: Int?,
    @SerializedName("itemReals") val itemReals: List<Any>,
    @SerializedName("subitems") val subitems: List<SubItem>
)
