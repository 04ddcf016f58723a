package com.tordadex.xmy_client.entity

import json.JsonKey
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
    @JsonKey("id")
    val id:Int,
    @JsonKey("dataTtypeId")
    val dataTtypeId:Int?,
    @JsonKey("paperName")
    val paperName:String?,
    @JsonKey("paperUrl")
    val paperUrl:String?,@JsonKey("empId")
    val empId:Int?,@JsonKey("createTime")
    val createTime:Date?,@JsonKey("updateTime")
    val updateTime:Date?
)
