/*
 * Describes one item inside a coupon's items list as an immutable data class.
 */
package com.tordadex.xmy_client.entity

/**
 * id, orderItemName, serverCunt, itemIcon, kind and level are non-null; every other field may be
 * null, and subitems holds untyped elements.
 */
data class CouponInfoItem(
    val id: Int,
    val orderItemName: String,
    val typeName: String?,
    val itemPrice: Double?,
    val serverHourPrice: Double?,
    val serverCunt: Int,
    val attentionImg: String?,
    val itemDesc: String?,
    val storeId: Int?,
    val isNeedPhoto: Boolean?,
    val itemName: String?,
    val itemIcon: String,
    val kind: Int,
    val level: Int,
    val isFinish: Boolean?,
    val createTime: String?,
    val updateTime: String?,
    val subitems: List<Any>?
)
