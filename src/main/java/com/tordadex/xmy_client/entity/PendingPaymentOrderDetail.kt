/*
 * Holds one order from a pending-payment order list as Gson builds it from JSON, and
 * PendingPaymentOrderResponse carries a list of these as its data. Each constructor property is
 * bound to a JSON key by its annotation, and the Kotlin nullable types mark the fields the code
 * expects may come back null. Times arrive both as Date values and as ready-made strings
 * (createTime and createTimeStr, payTime and payTimeStr). The pickup coordinates are non-null
 * Doubles, while the older coordinates are nullable.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PendingPaymentOrderDetail(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("mallId") val mallId: Int,
    @field:SerializedName("mallName") val mallName: String,
    @field:SerializedName("typeName") val typeName: String?,
    @field:SerializedName("olderId") val olderId: Int,
    @field:SerializedName("olderName") val olderName: String,
    @field:SerializedName("userId") val userId: Int,
    @field:SerializedName("userName") val userName: String?,
    @field:SerializedName("cunt") val count: Int,
    @field:SerializedName("totalFare") val totalFare: Double,
    @field:SerializedName("actualFare") val actualFare: Double,
    @field:SerializedName("costBeans") val costBeans: Int,
    @field:SerializedName("deductionFare") val deductionFare: Double,
    @field:SerializedName("mallIcon") val mallIcon: String?,
    @field:SerializedName("storeId") val storeId: Int,
    @field:SerializedName("storeName") val storeName: String,
    @field:SerializedName("storeMobile") val storeMobile: String?,
    @field:SerializedName("storeIcon") val storeIcon: String?,
    @field:SerializedName("orderNo") val orderNo: String,
    @field:SerializedName("writeOffCode") val writeOffCode: String,
    @field:SerializedName("belongType") val belongType: Int,
    @field:SerializedName("createTime") val createTime: Date,
    @field:SerializedName("createTimeStr") val createTimeStr: String,
    @field:SerializedName("payTime") val payTime: Date?,
    @field:SerializedName("payTimeStr") val payTimeStr: String?,
    @field:SerializedName("orderState") val orderState: Int,
    @field:SerializedName("orderInfo") val orderInfo: String?,
    @field:SerializedName("pickUpAddress") val pickUpAddress: String,
    @field:SerializedName("pickUpLatitute") val pickUpLatitude: Double,
    @field:SerializedName("pickUpLongitute") val pickUpLongitude: Double,
    @field:SerializedName("olderAddress") val olderAddress: String,
    @field:SerializedName("olderMobile") val olderMobile: String?,
    @field:SerializedName("olderLatitute") val olderLatitude: Double?,
    @field:SerializedName("olderLongitute") val olderLongitude: Double?,
    @field:SerializedName("updateTime") val updateTime: Date?
)
