package com.tordadex.xmy_client.entity

import json.JsonName

/**
 * Every field is nullable, so a key absent from the payload yields null rather than failing. The
 * JsonName key, not the property name, must match the payload: loginCount is read from "loginCunt"
 * and contactTel from "concactTel". Renaming a property is harmless, but changing a key stops that
 * field being filled.
 */
data class RegistrationData(
    @JsonName("id")
    val id: Int?,
    @JsonName("empName")
    val empName: String?,
    @JsonName("empType")
    val empType: Int?,
    @JsonName("account")
    val account: String?,
    @JsonName("password")
    val password: String?,
    @JsonName("tel")
    val tel: String?,
    @JsonName("email")
    val email: String?,
    @JsonName("headIcon")
    val headIcon: String?,
    @JsonName("birthday")
    val birthday: String?,
    @JsonName("birthdayStr")
    val birthdayStr: String?,
    @JsonName("age")
    val age: Int?,
    @JsonName("sex")
    val sex: Int?,
    @JsonName("address")
    val address: String?,
    @JsonName("professionalRanks")
    val professionalRanks: String?,
    @JsonName("loginCunt")
    val loginCount: Int?,
    @JsonName("createTime")
    val createTime: String?,
    @JsonName("updateTime")
    val updateTime: String?,
    @JsonName("workState")
    val workState: Int?,
    @JsonName("token")
    val token: String?,
    @JsonName("enrollDate")
    val enrollDate: String?,
    @JsonName("storeId")
    val storeId: Int?,
    @JsonName("idCardNo")
    val idCardNo: String?,
    @JsonName("nativePlace")
    val nativePlace: String?,
    @JsonName("nation")
    val nation: String?,
    @JsonName("married")
    val married: Int?,
    @JsonName("politicCountenance")
    val politicCountenance: String?,
    @JsonName("emergencyContact")
    val emergencyContact: String?,
    @JsonName("relation")
    val relation: String?,
    @JsonName("concactTel")
    val contactTel: String?,
    @JsonName("isServiceStoreEmp")
    val isServiceStoreEmp: Int?,
    @JsonName("isTestAccount")
    val isTestAccount: Int?,
    @JsonName("qualifications")
    val qualifications: String?,
    @JsonName("workHistories")
    val workHistories: String?,
    @JsonName("pagers")
    val pagers: String?
)
