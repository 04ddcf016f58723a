/*
 * Holds one order record as it comes from JSON through Gson, with each property bound to the
 * same-named key by @SerializedName. No logic runs here, so callers read the values and decide
 * what a missing one means. Every property is a nullable val defaulting to null, so an absent key
 * leaves null and a record is never changed in place. Most timestamps come as two string
 * properties, a plain one and a "Str" one, and none is parsed here. Fields such as olderInfo,
 * orderServerReals, orderItemReals, changeorder and newOrder are typed String, so the server must
 * send them as JSON strings.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use to build the object before it sets the fields it finds. Properties with no
 * key in the JSON then keep null, as does any key sent as JSON null. A JSON object or array sent
 * for one of the String properties makes Gson fail with a "expected a string" error rather than
 * store it. As a data class, equals, hashCode and toString cover all properties, and
 * copy(orderState = 2) returns a new record that differs only in that value.
 */
data class OrderData(
    // id
    @SerializedName("id")
    val id: Int? = null,
    // 订单号
    @SerializedName("orderNo")
    val orderNo: String? = null,
    // openid
    @SerializedName("openid")
    val openid: String? = null,
    // 下单人
    @SerializedName("userId")
    val userId: Int? = null,

    // 下单地区
    @SerializedName("area")
    val area: String? = null,
    // 下单地址
    @SerializedName("address")
    val address: String? = null,

    // 纬度
    @SerializedName("latitude")
    val latitude: Double? = null,
    // 经度
    @SerializedName("longitude")
    val longitude: Double? = null,

    // 联系人电话
    @SerializedName("userTel")
    val userTel: String? = null,

    // 下单人
    @SerializedName("userName")
    val userName: String? = null,
    // 订单状态
    @SerializedName("orderState")
    val orderState: Int? = null,
    // 订单金额
    @SerializedName("totalFare")
    val totalFare: Double? = null,
    // 支付时间
    @SerializedName("payTime")
    val payTime: String? = null,
    // 支付方式

    @SerializedName("payKind")
    val payKind: String? = null,
    // 抵扣金额
    @SerializedName("deductFare")
    val deductFare: Double? = null,
    // 订单类型
    @SerializedName("orderKind")
    val orderKind: String? = null,

    //  支付时间
    @SerializedName("payTimeStr")
    val payTimeStr: String? = null,
    // 服务状态
    @SerializedName("serviceState")
    val serviceState: Int? = null,
    // 联系人
    @SerializedName("concatTel")
    val concatTel: String? = null,

    // 派单时间
    @SerializedName("dispatchTime")
    val dispatchTime: String? = null,

    // 派单时间 str
    @SerializedName("dispatchTimeStr")
    val dispatchTimeStr: String? = null,

    // 服务时间
    @SerializedName("serviceTime")
    val serviceTime: String? = null,
    // 打卡时间
    @SerializedName("clockTime")
    val clockTime: String? = null,

    // 打卡时间
    @SerializedName("clockTimeStr")
    val clockTimeStr: String? = null,
    // 打卡图片
    @SerializedName("clockImg")
    val clockImg: String? = null,
    // 服务时间
    @SerializedName("serviceTimeStr")
    val serviceTimeStr: String? = null,

    // 完结时间
    @SerializedName("serviceEndTime")
    val serviceEndTime: String? = null,

    @SerializedName("serviceImages")
    val serviceImages: String? = null,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("serviceEndTimeStr")
    val serviceEndTimeStr: String? = null,

    // 派单操作人
    @SerializedName("dispatchAdminid")
    val dispatchAdminid: Int? = null,

    // 下单时间
    @SerializedName("orderTime")
    val orderTime: String? = null,
    // 下单时间 str
    @SerializedName("orderTimeStr")
    val orderTimeStr: String? = null,

    @SerializedName("orderTypeName")
    val orderTypeName: String? = null,

    @SerializedName("orderTypeIcon")
    val orderTypeIcon: String? = null,

    @SerializedName("orderTypeId")
    val orderTypeId: Int? = null,

    @SerializedName("createTime")
    val createTime: String? = null,

    @SerializedName("createTimeStr")
    val createTimeStr: String? = null,

    @SerializedName("updateTime")
    val updateTime: String? = null,

    // 退款金额
    @SerializedName("refundMoney")
    val refundMoney: Double? = null,

    // 退款时间
    @SerializedName("refundTime")
    val refundTime: String? = null,

    // 老人id
    @SerializedName("olderId")
    val olderId: Int? = null,

    // 老人图片
    @SerializedName("olderImages")
    val olderImages: String? = null,

    // 脉率
    @SerializedName("pulse")
    val pulse: String? = null,
    // 血压
    @SerializedName("bloodPressure")
    val bloodPressure: String? = null,
    // 血氧
    @SerializedName("spo")
    val spo: String? = null,
    // 服务时长
    @SerializedName("serverCunt")
    val serverCunt: Int? = null,
    // 服务等级
    @SerializedName("serverLevel")
    val serverLevel: Int? = null,
    // 服务类型
    @SerializedName("serviceType")
    val serviceType: Int? = null,
    // 老人信息
    @SerializedName("olderInfo")
    val olderInfo: String? = null,

    // 改派状态
    @SerializedName("changeStatus")
    val changeStatus: String? = null,

    // 套餐数据
    @SerializedName("orderServerReals")
    val orderServerReals: String? = null,

    // 门店id
    @SerializedName("storeId")
    val storeId: Int?  = null,

    // 门店名称
    @SerializedName("storeName")
    val storeName: String? = null,

    // 角色类型
    @SerializedName("roleType")
    val roleType: String? = null,

    // 备注
    @SerializedName("comments")
    val comments: String? = null,

    // 商品数据
    @SerializedName("orderItemReals")
    val orderItemReals: String? = null,

    // 改派记录
    @SerializedName("changeorder")
    val changeorder: String? = null,

    @SerializedName("newOrder")
    val newOrder : String? = null,

    @SerializedName("refundTimeStr")
    val refundTimeStr: String? = null,



    )
