package com.tordadex.xmy_client.entity

import f5.b_2
import java.util.Date

/**
 * Several annotation keys differ from their property names: count is keyed "cunt", and the
 * latitude and longitude properties are keyed "...Latitute" and "...Longitute". Keep these key
 * strings exactly as written when renaming a property. Pay time, user name and the older's
 * coordinates are nullable, while the pickup coordinates and createTime are not.
 */
data class PendingPaymentOrderDetail(
    @field:b_2("id") val id: Int,
    @field:b_2("mallId") val mallId: Int,
    @field:b_2("mallName") val mallName: String,
    @field:b_2("typeName") val typeName: String?,
    @field:b_2("olderId") val olderId: Int,
    @field:b_2("olderName") val olderName: String,
    @field:b_2("userId") val userId: Int,
    @field:b_2("userName") val userName: String?,
    @field:b_2("cunt") val count: Int,
    @field:b_2("totalFare") val totalFare: Double,
    @field:b_2("actualFare") val actualFare: Double,
    @field:b_2("costBeans") val costBeans: Int,
    @field:b_2("deductionFare") val deductionFare: Double,
    @field:b_2("mallIcon") val mallIcon: String?,
    @field:b_2("storeId") val storeId: Int,
    @field:b_2("storeName") val storeName: String,
    @field:b_2("storeMobile") val storeMobile: String?,
    @field:b_2("storeIcon") val storeIcon: String?,
    @field:b_2("orderNo") val orderNo: String,
    @field:b_2("writeOffCode") val writeOffCode: String,
    @field:b_2("belongType") val belongType: Int,
    @field:b_2("createTime") val createTime: Date,
    @field:b_2("createTimeStr") val createTimeStr: String,
    @field:b_2("payTime") val payTime: Date?,
    @field:b_2("payTimeStr") val payTimeStr: String?,
    @field:b_2("orderState") val orderState: Int,
    @field:b_2("orderInfo") val orderInfo: String?,
    @field:b_2("pickUpAddress") val pickUpAddress: String,
    @field:b_2("pickUpLatitute") val pickUpLatitude: Double,
    @field:b_2("pickUpLongitute") val pickUpLongitude: Double,
    @field:b_2("olderAddress") val olderAddress: String,
    @field:b_2("olderMobile") val olderMobile: String?,
    @field:b_2("olderLatitute") val olderLatitude: Double?,
    @field:b_2("olderLongitute") val olderLongitude: Double?,
    @field:b_2("updateTime") val updateTime: Date?
)
