package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * 方案项
 */
data class SchemeItem(
    @b_2("id") val id: Int? = null,                    // 方案ID
    @b_2("programmeId") val programmeId: Int? = null,  // 方案ID
    @b_2("programmeName") val programmeName: String? = null,  // 方案名称
    @b_2("price") val price: Double? = null,           // 价格
    @b_2("ask") val ask: Int? = null,
    @b_2("explain") val explain: String? = null,       // 方案说明
    @b_2("serviceItemId") val serviceItemId: Int? = null,  // 服务项ID
    @b_2("operaterId") val operaterId: Int? = null,    // 操作员ID
    @b_2("createTime") val createTime: String? = null, // 创建时间
    @b_2("updateTime") val updateTime: String? = null, // 更新时间
)
