package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 订单项实体
 */
data class OrderItemReal(
    /** 主键 */
    @SerializedName("id")
    val id: Int,

    /** 订单号 */
    @SerializedName("orderNo")
    val orderNo: String?,

    /** 项目ID */
    @SerializedName("itemId")
    val itemId: Int?,

    /** 门店项ID */
    @SerializedName("storeItemId")
    val storeItemId: Int?,

    /** 项目icon */
    @SerializedName("itemIcon")
    val itemIcon: String?,

    /** 项目图片 */
    @SerializedName("itemImg")
    val itemImg: String?,

    /** 项目名称 */
    @SerializedName("itemName")
    val itemName: String?,

    /** 项目类型 */
    @SerializedName("kind")
    val kind: Int?,

    /** 排序 */
    @SerializedName("ord")
    val ord: Int?,

    /** 项目详细描述 */
    @SerializedName("itemDesc")
    val itemDesc: String?,

    /** 是否完成 */
    @SerializedName("isFinish")
    val isFinish: Boolean?,

    /** 是否必须拍照 */
    @SerializedName("isNeedPhoto")
    val isNeedPhoto: Boolean?,

    /** 创建时间 */
    @SerializedName("createTime")
    val createTime: Date?,

    /** 修改时间 */
    @SerializedName("updateTime")
    val updateTime: Date?,

    /** 操作人 */
    @SerializedName("operaterEmpId")
    val operaterEmpId: Int?
)
