package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 服务人员实体
 */
data class OrderServerReal(
    /** 主键 */
    @SerializedName("id")
    val id: Int,

    /** 订单号 */
    @SerializedName("orderNo")
    val orderNo: String?,

    /** 服务人员工号 */
    @SerializedName("empId")
    val empId: Int?,

    /** 服务人员名称 */
    @SerializedName("empName")
    val empName: String?,

    /** 服务人员电话 */
    @SerializedName("tel")
    val tel: String?,

    /** 服务岗位 */
    @SerializedName("empJob")
    val empJob: String?,

    /** 是否组长 */
    @SerializedName("isLeader")
    val isLeader: Int?,

    @SerializedName("empPagers")
    val empPagers: List<EmpPager>?,

    /** 创建时间 */
    @SerializedName("createTime")
    val createTime: Date?,

    /** 修改时间 */
    @SerializedName("updateTime")
    val updateTime: Date?
)
