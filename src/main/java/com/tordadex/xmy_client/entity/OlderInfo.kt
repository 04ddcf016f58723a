package com.tordadex.xmy_client.entity

import f5.b_2
import java.util.Date

/**
 * Every property except id is nullable, so callers must handle null for numeric fields such as
 * sex, age, latitude and beans. The annotation string for concatMobile is "concatMoblie", not the
 * property name, so keep the two separate when renaming. birth and birthStr are not kept in step
 * by this class.
 */
data class OlderInfo(
    @b_2("id")
    val id: Int,
    @b_2("idCardNo")
    val idCardNo: String?,
    @b_2("nationality")
    val nationality: String?,
    @b_2("realId")
    val realId: String?,
    @b_2("realation")
    val realation: String?,
    @b_2("censusRegisterAddress")
    val censusRegisterAddress: String?,
    @b_2("olderName")
    val olderName: String?,
    @b_2("mobile")
    val mobile: String?,
    @b_2("sex")
    val sex: Int?,
    @b_2("age")
    val age: Int?,
    @b_2("birth")
    val birth: Date?,
    @b_2("birthStr")
    val birthStr: String?,
    @b_2("concatName")
    val concatName: String?,
    @b_2("concatSex")
    val concatSex: Int?,
    @b_2("concatMoblie")
    val concatMobile: String?,
    @b_2("area")
    val area: String?,
    @b_2("address")
    val address: String?,
    @b_2("latitude")
    val latitude: Double?,
    @b_2("longitude")
    val longitude: Double?,
    @b_2("liveType")
    val liveType: String?,
    @b_2("illHistory")
    val illHistory: String?,
    @b_2("high")
    val high: String?,
    @b_2("weight")
    val weight: String?,
    @b_2("openId")
    val openId: String?,
    @b_2("olderState")
    val olderState: String?,
    @b_2("operaterId")
    val operaterId: Int?,
    @b_2("storeId")
    val storeId: Int?,
    @b_2("signImg")
    val signImg: String?,
    @b_2("label")
    val label: String?,
    @b_2("label1")
    val label1: String?,
    @b_2("smallArea")
    val smallArea: String?,
    @b_2("remark")
    val remark: String?,
    @b_2("backGroundInfo")
    val backGroundInfo: String?,
    @b_2("schoolingRecord")
    val schoolingRecord: String?,
    @b_2("ifJoinActivity")
    val ifJoinActivity: String?,
    @b_2("beans")
    val beans: Double?,
    @b_2("createTime")
    val createTime: Date?,
    @b_2("updateTime")
    val updateTime: Date?
)
