package com.tordadex.xmy_client.entity

import f5.b_2
import java.util.Date

/**
 * 服务人员实体
 */
data class OrderServerReal(
    /** 主键 */
    @b_2("id")
    val id: Int,

    /** 订单号 */
    @b_2("orderNo")
    val orderNo: String?,

    /** 服务人员工号 */
    @b_2("empId")
    val empId: Int?,

    /** 服务人员名称 */
    @b_2("empName")
    val empName: String?,

    /** 服务人员电话 */
    @b_2("tel")
    val tel: String?,

    /** 服务岗位 */
    @b_2("empJob")
    val empJob: String?,

    /** 是否组长 */
    @b_2("isLeader")
    val isLeader: Int?,

    @b_2("empPagers")
    val empPagers: List<EmpPager>?,

    /** 创建时间 */
    @b_2("createTime")
    val createTime: Date?,

    /** 修改时间 */
    @b_2("updateTime")
    val updateTime: Date?
)
