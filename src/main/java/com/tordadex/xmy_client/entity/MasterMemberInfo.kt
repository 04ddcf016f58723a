package com.tordadex.xmy_client.entity

import f5.b_2
import java.util.Date

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor; id starts
 * at 0, every other property at null.
 */
data class MasterMemberInfo(
    @field:b_2("id")
    val id: Int=0,
    @field:b_2("userName")
    val userName: String?=null,
    @field:b_2("mobile")
    val mobile: String?=null,
    @field:b_2("idcardNo")
    val idcardNo: String?=null,
    @field:b_2("community")
    val community: String?=null,
    @field:b_2("operaterId")
    val operaterId: Int?=null,
    @field:b_2("empName")
    val empName: String?=null,
    @field:b_2("createTime")
    val createTime: Date? =null,
    @field:b_2("endTime")
    val endTime: Date? =null,
    @field:b_2("subBathingMembers")
    val subBathingMembers: List<Any>? =null,
    @field:b_2("rechargeLogs")
    val rechargeLogs: List<Any>? =null
)
