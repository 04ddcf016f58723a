package com.tordadex.xmy_client.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One family member (an older person) of the user, as family/gfofu returns it; passed between
 * screens as the extra "familyMemberData". The field order is the one the positional constructor
 * call in UpdateFamilyMemberInfoCoroutine uses. Every property except id may be null.
 */
@Parcelize
data class FamilyMemberResponseData(
    val id: Int,
    val idCardNo: String? = null,
    val nationality: String? = null,
    val realId: String? = null,
    val realation: String? = null,
    val censusRegisterAddress: String? = null,
    val olderName: String? = null,
    val mobile: String? = null,
    val sex: Int? = null,
    val age: Int? = null,
    val birth: String? = null,
    val birthStr: String? = null,
    val concatName: String? = null,
    val concatSex: Int? = null,
    @SerializedName("concatMoblie")
    val concatMobile: String? = null,
    val area: String? = null,
    val address: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val liveType: String? = null,
    val illHistory: String? = null,
    val high: String? = null,
    val weight: String? = null,
    val openId: String? = null,
    val olderState: Int? = null,
    val operaterId: String? = null,
    val storeId: String? = null,
    val signImg: String? = null,
    val label: String? = null,
    val label1: String? = null,
    val smallArea: String? = null,
    val remark: String? = null,
    val backGroundInfo: String? = null,
    val schoolingRecord: String? = null,
    val ifJoinActivity: String? = null,
    val beans: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null
) : Parcelable
