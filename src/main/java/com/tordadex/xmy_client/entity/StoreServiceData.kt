package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName uses the field use-site target, so the annotation lands on the backing field rather
 * than the constructor parameter or getter. Only id, storeName, address, the coordinates,
 * distance, distanceStr and serviceItems are declared non-null; every other property is nullable.
 * bannerImgs, packs and tendTypes are kept as plain strings rather than lists.
 */
data class StoreServiceData(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("storeName")
    val storeName: String,
    @field:SerializedName("shortName")
    val shortName: String?,
    @field:SerializedName("storeType")
    val storeType: String?,
    @field:SerializedName("concatTel")
    val concatTel: String?,
    @field:SerializedName("manager")
    val manager: String?,
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("longitude")
    val longitude: Double,
    @field:SerializedName("latitude")
    val latitude: Double,
    @field:SerializedName("distance")
    val distance: Double,
    @field:SerializedName("distanceStr")
    val distanceStr: String,
    @field:SerializedName("licenseImgUrl")
    val licenseImgUrl: String?,
    @field:SerializedName("bankName")
    val bankName: String?,
    @field:SerializedName("bankAccount")
    val bankAccount: String?,
    @field:SerializedName("bankCustName")
    val bankCustName: String?,
    @field:SerializedName("state")
    val state: String?,
    @field:SerializedName("storeIcon")
    val storeIcon: String?,
    @field:SerializedName("businessStartTime")
    val businessStartTime: String?,
    @field:SerializedName("businessEndTime")
    val businessEndTime: String?,
    @field:SerializedName("businessStartTimeStr")
    val businessStartTimeStr: String?,
    @field:SerializedName("businessEndTimeStr")
    val businessEndTimeStr: String?,
    @field:SerializedName("workState")
    val workState: String?,
    @field:SerializedName("reason")
    val reason: String?,
    @field:SerializedName("serviceType")
    val serviceType: String?,
    @field:SerializedName("createTime")
    val createTime: String?,
    @field:SerializedName("updateTime")
    val updateTime: String?,
    @field:SerializedName("bannerImgs")
    val bannerImgs: String?,
    @field:SerializedName("storePack")
    val storePack: String?,
    @field:SerializedName("packs")
    val packs: String?,
    @field:SerializedName("serviceItems")
    val serviceItems: List<ServiceItem>,
    @field:SerializedName("tendTypes")
    val tendTypes: String?
)
