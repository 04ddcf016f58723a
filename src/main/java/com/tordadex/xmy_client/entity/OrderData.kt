package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Every property is nullable and defaults to null, so OrderData() builds with no arguments, any
 * key left out of the input stays null, and every reader has to handle null on every field,
 * including id. Times come in pairs such as payTime and payTimeStr, both held as String. Money
 * fields such as totalFare, deductFare and refundMoney are Double. Fields that sound structured,
 * like olderInfo, orderServerReals, orderItemReals, changeorder and newOrder, are typed String and
 * are kept as text. Being a data class, equals, hashCode and copy cover all properties, so two
 * orders with the same id but any other differing field are not equal.
 */
data class OrderData(
    // id
    @b_2("id")
    val id: Int? = null,
    // 订单号
    @b_2("orderNo")
    val orderNo: String? = null,
    // openid
    @b_2("openid")
    val openid: String? = null,
    // 下单人
    @b_2("userId")
    val userId: Int? = null,

    // 下单地区
    @b_2("area")
    val area: String? = null,
    // 下单地址
    @b_2("address")
    val address: String? = null,

    // 纬度
    @b_2("latitude")
    val latitude: Double? = null,
    // 经度
    @b_2("longitude")
    val longitude: Double? = null,

    // 联系人电话
    @b_2("userTel")
    val userTel: String? = null,

    // 下单人
    @b_2("userName")
    val userName: String? = null,
    // 订单状态
    @b_2("orderState")
    val orderState: Int? = null,
    // 订单金额
    @b_2("totalFare")
    val totalFare: Double? = null,
    // 支付时间
    @b_2("payTime")
    val payTime: String? = null,
    // 支付方式

    @b_2("payKind")
    val payKind: String? = null,
    // 抵扣金额
    @b_2("deductFare")
    val deductFare: Double? = null,
    // 订单类型
    @b_2("orderKind")
    val orderKind: String? = null,

    //  支付时间
    @b_2("payTimeStr")
    val payTimeStr: String? = null,
    // 服务状态
    @b_2("serviceState")
    val serviceState: Int? = null,
    // 联系人
    @b_2("concatTel")
    val concatTel: String? = null,

    // 派单时间
    @b_2("dispatchTime")
    val dispatchTime: String? = null,

    // 派单时间 str
    @b_2("dispatchTimeStr")
    val dispatchTimeStr: String? = null,

    // 服务时间
    @b_2("serviceTime")
    val serviceTime: String? = null,
    // 打卡时间
    @b_2("clockTime")
    val clockTime: String? = null,

    // 打卡时间
    @b_2("clockTimeStr")
    val clockTimeStr: String? = null,
    // 打卡图片
    @b_2("clockImg")
    val clockImg: String? = null,
    // 服务时间
    @b_2("serviceTimeStr")
    val serviceTimeStr: String? = null,

    // 完结时间
    @b_2("serviceEndTime")
    val serviceEndTime: String? = null,

    @b_2("serviceImages")
    val serviceImages: String? = null,

    @b_2("remark")
    val remark: String? = null,

    @b_2("serviceEndTimeStr")
    val serviceEndTimeStr: String? = null,

    // 派单操作人
    @b_2("dispatchAdminid")
    val dispatchAdminid: Int? = null,

    // 下单时间
    @b_2("orderTime")
    val orderTime: String? = null,
    // 下单时间 str
    @b_2("orderTimeStr")
    val orderTimeStr: String? = null,

    @b_2("orderTypeName")
    val orderTypeName: String? = null,

    @b_2("orderTypeIcon")
    val orderTypeIcon: String? = null,

    @b_2("orderTypeId")
    val orderTypeId: Int? = null,

    @b_2("createTime")
    val createTime: String? = null,

    @b_2("createTimeStr")
    val createTimeStr: String? = null,

    @b_2("updateTime")
    val updateTime: String? = null,

    // 退款金额
    @b_2("refundMoney")
    val refundMoney: Double? = null,

    // 退款时间
    @b_2("refundTime")
    val refundTime: String? = null,

    // 老人id
    @b_2("olderId")
    val olderId: Int? = null,

    // 老人图片
    @b_2("olderImages")
    val olderImages: String? = null,

    // 脉率
    @b_2("pulse")
    val pulse: String? = null,
    // 血压
    @b_2("bloodPressure")
    val bloodPressure: String? = null,
    // 血氧
    @b_2("spo")
    val spo: String? = null,
    // 服务时长
    @b_2("serverCunt")
    val serverCunt: Int? = null,
    // 服务等级
    @b_2("serverLevel")
    val serverLevel: Int? = null,
    // 服务类型
    @b_2("serviceType")
    val serviceType: Int? = null,
    // 老人信息
    @b_2("olderInfo")
    val olderInfo: String? = null,

    // 改派状态
    @b_2("changeStatus")
    val changeStatus: String? = null,

    // 套餐数据
    @b_2("orderServerReals")
    val orderServerReals: String? = null,

    // 门店id
    @b_2("storeId")
    val storeId: Int?  = null,

    // 门店名称
    @b_2("storeName")
    val storeName: String? = null,

    // 角色类型
    @b_2("roleType")
    val roleType: String? = null,

    // 备注
    @b_2("comments")
    val comments: String? = null,

    // 商品数据
    @b_2("orderItemReals")
    val orderItemReals: String? = null,

    // 改派记录
    @b_2("changeorder")
    val changeorder: String? = null,

    @b_2("newOrder")
    val newOrder : String? = null,

    @b_2("refundTimeStr")
    val refundTimeStr: String? = null,



    )
