package com.tordadex.xmy_client.entity

import json.JsonField

/**
 * Unlike ServeInfoData, storeId, kind and totalFare are strings here, not numbers. itemReals and
 * subitems are declared non-null lists.
 */
data class ServiceItem(
    @JsonField("id") val id: Int,
    @JsonField("typeName") val typeName: String,
    @JsonField("totalFare") val totalFare: String?,
    @JsonField("desc") val desc: String?,
    @JsonField("typeImg") val typeImg: String?,
    @JsonField("storeId") val storeId: String?,
    @JsonField("activityId") val activityId: String?,
    @JsonField("createTime") val createTime: String?,
    @JsonField("updateTime") val updateTime: String?,
    @JsonField("bannerImgs") val bannerImgs: String?,
    @JsonField("ord") val ord: Int?,
    @JsonField("kind") val kind: String?,
    @JsonField("itemReals") val itemReals: List<ItemReal>,
    @JsonField("subitems") val subitems: List<Any>
)
