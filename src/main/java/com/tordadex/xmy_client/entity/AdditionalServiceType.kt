package com.tordadex.xmy_client.entity

/**
 * Only id and itemReals are required. itemReals holds the items under this category.
 */
data class AdditionalServiceType(
    val id: Int,
    // 增项分类名称
    val additionalTypeName: String?,
    // 是否多选
    val isMultiple: Int?,
    // 服务类型
    val serviceTypeId: Int?,
    // 服务类型名称
    val serviceTypeName: String?,
    // 选项类型
    val chooseType: String?,
    // 增项 项目
    val itemReals: List<AdditionalServiceItem>,
    //创建time
    val createTime: String?,
    val updaetTime: String?
)
