/*
 * Immutable data holder for a coupon type that nests its CouponInfoSubitem entries, where every
 * field, including the subitems list, may be null.
 */
package com.tordadex.xmy_client.entity

data class CouponInfoType(
    val id: Int?,
    val typeName: String?,
    val totalFare: Double?,
    val desc: String?,
    val typeImg: String?,
    val storeId: Int?,
    val activityId: Int?,
    val createTime: String?,
    val updateTime: String?,
    val bannerImgs: String?,
    val ord: Int?,
    val kind: Int?,
    val itemReals: Any?,
    val subitems: List<CouponInfoSubitem>?
)
