/*
 * Holds one older person's record as Gson reads it from JSON or writes it back, with identity,
 * contact, location, health and bookkeeping fields as plain immutable properties. Each property is
 * bound to its JSON key by @SerializedName, so the Kotlin names can change freely while the
 * annotation strings must keep matching the payload.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Some keys differ from their property names, for example the key concatMoblie fills concatMobile,
 * so look up the annotation rather than the property when matching JSON. Gson builds this class
 * without running its constructor, so a missing id is left as 0 rather than failing. The birth,
 * createTime and updateTime fields are parsed with whatever date format the Gson instance is set
 * up with.
 */
data class OlderInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("idCardNo")
    val idCardNo: String?,
    @SerializedName("nationality")
    val nationality: String?,
    @SerializedName("realId")
    val realId: String?,
    @SerializedName("realation")
    val realation: String?,
    @SerializedName("censusRegisterAddress")
    val censusRegisterAddress: String?,
    @SerializedName("olderName")
    val olderName: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("sex")
    val sex: Int?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("birth")
    val birth: Date?,
    @SerializedName("birthStr")
    val birthStr: String?,
    @SerializedName("concatName")
    val concatName: String?,
    @SerializedName("concatSex")
    val concatSex: Int?,
    @SerializedName("concatMoblie")
    val concatMobile: String?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("liveType")
    val liveType: String?,
    @SerializedName("illHistory")
    val illHistory: String?,
    @SerializedName("high")
    val high: String?,
    @SerializedName("weight")
    val weight: String?,
    @SerializedName("openId")
    val openId: String?,
    @SerializedName("olderState")
    val olderState: String?,
    @SerializedName("operaterId")
    val operaterId: Int?,
    @SerializedName("storeId")
    val storeId: Int?,
    @SerializedName("signImg")
    val signImg: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("label1")
    val label1: String?,
    @SerializedName("smallArea")
    val smallArea: String?,
    @SerializedName("remark")
    val remark: String?,
    @SerializedName("backGroundInfo")
    val backGroundInfo: String?,
    @SerializedName("schoolingRecord")
    val schoolingRecord: String?,
    @SerializedName("ifJoinActivity")
    val ifJoinActivity: String?,
    @SerializedName("beans")
    val beans: Double?,
    @SerializedName("createTime")
    val createTime: Date?,
    @SerializedName("updateTime")
    val updateTime: Date?
)
