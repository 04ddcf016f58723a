/*
 * Holds one coupon record as an immutable data class, with nested lists of CouponInfoItem and
 * CouponInfoType values.
 */
package com.tordadex.xmy_client.entity

/**
 * Most times come as a raw String plus a separate Str String, with no parsing here; updateTime has
 * no Str form and may be null.
 */
data class CouponInfoData(
    val id: Int,
    val userId: Int,
    val couponId: Int,
    val couponName: String,
    val desc: String?,
    val useRule: String?,
    val storeName: String?,
    val couponType: Int,
    val storePackId: Int?,
    val storeId: Int,
    val orderNo: String?,
    val status: Int,
    val outTime: String,
    val outTimeStr: String,
    val items: List<CouponInfoItem>,
    val types: List<CouponInfoType>,
    val createTime: String,
    val createTimeStr: String,
    val updateTime: String?
)
