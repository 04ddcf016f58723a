/*
 * Describes one service type read from JSON, in which only the id, name, image and order are
 * required.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * The nullable fields default to null, so Kotlin callers may omit them, and the fare, item lists
 * and subitems stay plain strings here.
 */
data class ServiceType(
    val id: Int,
    val typeName: String,
    @SerializedName("totalFare") val totalFare: String? = null,
    val desc: String? = null,
    val typeImg: String,
    val storeId: Int? = null,
    val activityId: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val bannerImgs: String? = null,
    val ord: Int,
    val kind: String? = null,
    val itemReals: String? = null,
    val subitems: String? = null
)
