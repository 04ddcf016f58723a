package com.tordadex.xmy_client.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//优惠券
@Parcelize
data class CouponItem(
    val id: Int,
    val userId: Int,
    val couponId: Int,
    val couponName: String,
    val desc: String?,
    val useRule: String?,
    val storeName: String,
    val couponType: Int,
    val storePackId: Int?,
    val storeId: Int,
    val orderNo: String?,
    val status: Int,
    val outTime: String?,
    val outTimeStr: String?,
    val items: String?,
    val types: String?,
    val createTime: String?,
    val createTimeStr: String?,
    val updateTime: String?
) : Parcelable
