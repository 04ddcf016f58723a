package com.tordadex.xmy_client.entity

import json.JsonKey

/**
 * Each JsonKey uses the field use-site target, so the annotation lands on the backing field rather
 * than the constructor parameter or getter. Only id, storeName, address, the coordinates,
 * distance, distanceStr and serviceItems are declared non-null; every other property is nullable.
 * bannerImgs, packs and tendTypes are kept as plain strings rather than lists.
 */
data class StoreServiceData(
    @field:JsonKey("id")
    val id: Int,
    @field:JsonKey("storeName")
    val storeName: String,
    @field:JsonKey("shortName")
    val shortName: String?,
    @field:JsonKey("storeType")
    val storeType: String?,
    @field:JsonKey("concatTel")
    val concatTel: String?,
    @field:JsonKey("manager")
    val manager: String?,
    @field:JsonKey("address")
    val address: String,
    @field:JsonKey("longitude")
    val longitude: Double,
    @field:JsonKey("latitude")
    val latitude: Double,
    @field:JsonKey("distance")
    val distance: Double,
    @field:JsonKey("distanceStr")
    val distanceStr: String,
    @field:JsonKey("licenseImgUrl")
    val licenseImgUrl: String?,
    @field:JsonKey("bankName")
    val bankName: String?,
    @field:JsonKey("bankAccount")
    val bankAccount: String?,
    @field:JsonKey("bankCustName")
    val bankCustName: String?,
    @field:JsonKey("state")
    val state: String?,
    @field:JsonKey("storeIcon")
    val storeIcon: String?,
    @field:JsonKey("businessStartTime")
    val businessStartTime: String?,
    @field:JsonKey("businessEndTime")
    val businessEndTime: String?,
    @field:JsonKey("businessStartTimeStr")
    val businessStartTimeStr: String?,
    @field:JsonKey("businessEndTimeStr")
    val businessEndTimeStr: String?,
    @field:JsonKey("workState")
    val workState: String?,
    @field:JsonKey("reason")
    val reason: String?,
    @field:JsonKey("serviceType")
    val serviceType: String?,
    @field:JsonKey("createTime")
    val createTime: String?,
    @field:JsonKey("updateTime")
    val updateTime: String?,
    @field:JsonKey("bannerImgs")
    val bannerImgs: String?,
    @field:JsonKey("storePack")
    val storePack: String?,
    @field:JsonKey("packs")
    val packs: String?,
    @field:JsonKey("serviceItems")
    val serviceItems: List<ServiceItem>,
    @field:JsonKey("tendTypes")
    val tendTypes: String?
)
