package com.tordadex.xmy_client.entity

/**
 * Only id and itemName are declared non-null. Every price, count and status field may be null, so
 * readers must allow for a missing value.
 */
data class AdditionalServiceItem(
    val id: Int,
    // 服务项目关联id
    val serviceItemId: Int?,
    // 门店Id
    val storeId: Int?,
    // 项目金额
    val itemPrice: Double?,
    // 正常价格
    val normalPrice: Double?,
    val secondPrice: Double?,
    val thirdPrice: Double?,
    // 到店价格
    val storePrice: Double?,
    // 到家价格
    val homePrice: Double?,
    // 到店 服务人数
    val storeServerCunt: Int?,
    // 到家 服务人数
    val homeServerCunt: Int?,
    val itemName: String,
    // 图标
    val itemIcon: String?,
    // 类型
    val kind: Int?,
    // 等级
    val level: Int?,
    // 状态
    val state: Int?,
    val reason: String?,
    //创建time
    val createTime: String?,
    val updateTime: String?
)
