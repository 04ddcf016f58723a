package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 员工上传的证件信息
 *
 * @property dataTtypeId 图片类型
 * @property paperName 名称
 * @property paperUrl 证件地址
 * @property empId 员工ID
 * @property createTime 创建时间
 * @property updateTime 最后修改时间
 */
data class EmpPager (
    @SerializedName("id")
    val id:Int,
    @SerializedName("dataTtypeId")
    val dataTtypeId:Int?,
    @SerializedName("paperName")
    val paperName:String?,
    @SerializedName("paperUrl")
    val paperUrl:String?,@SerializedName("empId")
    val empId:Int?,@SerializedName("createTime")
    val createTime:Date?,@SerializedName("updateTime")
    val updateTime:Date?
)
