package com.tordadex.xmy_client.entity

import f5.b_2
import java.util.Date

/**
 * 订单项实体
 */
data class OrderItemReal(
    /** 主键 */
    @b_2("id")
    val id: Int,

    /** 订单号 */
    @b_2("orderNo")
    val orderNo: String?,

    /** 项目ID */
    @b_2("itemId")
    val itemId: Int?,

    /** 门店项ID */
    @b_2("storeItemId")
    val storeItemId: Int?,

    /** 项目icon */
    @b_2("itemIcon")
    val itemIcon: String?,

    /** 项目图片 */
    @b_2("itemImg")
    val itemImg: String?,

    /** 项目名称 */
    @b_2("itemName")
    val itemName: String?,

    /** 项目类型 */
    @b_2("kind")
    val kind: Int?,

    /** 排序 */
    @b_2("ord")
    val ord: Int?,

    /** 项目详细描述 */
    @b_2("itemDesc")
    val itemDesc: String?,

    /** 是否完成 */
    @b_2("isFinish")
    val isFinish: Boolean?,

    /** 是否必须拍照 */
    @b_2("isNeedPhoto")
    val isNeedPhoto: Boolean?,

    /** 创建时间 */
    @b_2("createTime")
    val createTime: Date?,

    /** 修改时间 */
    @b_2("updateTime")
    val updateTime: Date?,

    /** 操作人 */
    @b_2("operaterEmpId")
    val operaterEmpId: Int?
)
