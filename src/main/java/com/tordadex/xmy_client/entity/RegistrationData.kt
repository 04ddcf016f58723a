package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the payload yields null rather than failing. The
 * SerializedName key, not the property name, must match the payload: loginCount is read from "loginCunt"
 * and contactTel from "concactTel". Renaming a property is harmless, but changing a key stops that
 * field being filled.
 */
data class RegistrationData(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("empName")
    val empName: String?,
    @SerializedName("empType")
    val empType: Int?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("tel")
    val tel: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("headIcon")
    val headIcon: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("birthdayStr")
    val birthdayStr: String?,
    @SerializedName("age")
    val age: Int?,
    @SerializedName("sex")
    val sex: Int?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("professionalRanks")
    val professionalRanks: String?,
    @SerializedName("loginCunt")
    val loginCount: Int?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("workState")
    val workState: Int?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("enrollDate")
    val enrollDate: String?,
    @SerializedName("storeId")
    val storeId: Int?,
    @SerializedName("idCardNo")
    val idCardNo: String?,
    @SerializedName("nativePlace")
    val nativePlace: String?,
    @SerializedName("nation")
    val nation: String?,
    @SerializedName("married")
    val married: Int?,
    @SerializedName("politicCountenance")
    val politicCountenance: String?,
    @SerializedName("emergencyContact")
    val emergencyContact: String?,
    @SerializedName("relation")
    val relation: String?,
    @SerializedName("concactTel")
    val contactTel: String?,
    @SerializedName("isServiceStoreEmp")
    val isServiceStoreEmp: Int?,
    @SerializedName("isTestAccount")
    val isTestAccount: Int?,
    @SerializedName("qualifications")
    val qualifications: String?,
    @SerializedName("workHistories")
    val workHistories: String?,
    @SerializedName("pagers")
    val pagers: String?
)
