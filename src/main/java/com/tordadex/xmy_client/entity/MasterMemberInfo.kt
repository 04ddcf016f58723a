/*
 * Holds one member record that Gson fills from JSON keys named in the SerializedName annotations.
 * Every property has a default, so missing keys leave id at 0 and the rest null.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all eleven properties, including both dates and
 * lists.
 */
data class MasterMemberInfo(
    @field:SerializedName("id")
    val id: Int=0,
    @field:SerializedName("userName")
    val userName: String?=null,
    @field:SerializedName("mobile")
    val mobile: String?=null,
    @field:SerializedName("idcardNo")
    val idcardNo: String?=null,
    @field:SerializedName("community")
    val community: String?=null,
    @field:SerializedName("operaterId")
    val operaterId: Int?=null,
    @field:SerializedName("empName")
    val empName: String?=null,
    @field:SerializedName("createTime")
    val createTime: Date? =null,
    @field:SerializedName("endTime")
    val endTime: Date? =null,
    @field:SerializedName("subBathingMembers")
    val subBathingMembers: List<Any>? =null,
    @field:SerializedName("rechargeLogs")
    val rechargeLogs: List<Any>? =null
)
