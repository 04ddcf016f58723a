package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * 方案项
 */
data class SchemeItem(
    @SerializedName("id") val id: Int? = null,                    // 方案ID
    @SerializedName("programmeId") val programmeId: Int? = null,  // 方案ID
    @SerializedName("programmeName") val programmeName: String? = null,  // 方案名称
    @SerializedName("price") val price: Double? = null,           // 价格
    @SerializedName("ask") val ask: Int? = null,
    @SerializedName("explain") val explain: String? = null,       // 方案说明
    @SerializedName("serviceItemId") val serviceItemId: Int? = null,  // 服务项ID
    @SerializedName("operaterId") val operaterId: Int? = null,    // 操作员ID
    @SerializedName("createTime") val createTime: String? = null, // 创建时间
    @SerializedName("updateTime") val updateTime: String? = null, // 更新时间
)
