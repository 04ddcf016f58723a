package com.tordadex.xmy_client.entity

/**
 * The order that mallOrder/gmo creates (GoodsOrderResponse.data). It is the same server object as
 * ShoppingMallOrder, read as sent: belongType and orderInfo may come as text, costBeans as a
 * decimal. Every field has a default, so Gson can build it through the no-argument constructor.
 */
data class GoodsOrderData(
    val id: Int? = null,
    val mallId: Int = 0,
    val mallName: String? = null,
    val typeName: String? = null,
    val olderId: Int = 0,
    val olderName: String? = null,
    val userId: Int = 0,
    val userName: String? = null,
    val cunt: Int = 0,
    val totalFare: Double = 0.0,
    val actualFare: Double = 0.0,
    val costBeans: Double = 0.0,
    val deductionFare: Double = 0.0,
    val mallIcon: String? = null,
    val storeId: Int = 0,
    val storeName: String? = null,
    val storeMobile: String? = null,
    val storeIcon: String? = null,
    val orderNo: String? = null,
    val writeOffCode: String? = null,
    val belongType: String? = null,
    val createTime: String? = null,
    val createTimeStr: String? = null,
    val payTime: String? = null,
    val payTimeStr: String? = null,
    val orderState: Int = 0,
    val orderInfo: String? = null,
    val pickUpAddress: String? = null,
    val pickUpLatitute: Double? = null,
    val pickUpLongitute: Double? = null,
    val olderAddress: String? = null,
    val olderMobile: String? = null,
    val olderLatitute: Double? = null,
    val olderLongitute: Double? = null,
    val updateTime: String? = null
)
