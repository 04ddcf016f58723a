/*
 * Immutable data holder for one coupon subitem, where only id and subItemName must be present.
 */
package com.tordadex.xmy_client.entity

data class CouponInfoSubitem(
    val id: Int,
    val subItemName: String,
    val chooseType: String?,
    val serviceTypeId: Int?,
    val serviceTyepName: String?,
    val subitemServiceitemList: Any?,
    val createTime: String?,
    val updateTime: String?
)
