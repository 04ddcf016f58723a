/*
 * Carries one store service payload with the usual reply fields, each bound by Gson to an
 * identically named JSON key.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class CustomizationServicesResponse(
    @SerializedName("counts")
    val counts: Int,
    @SerializedName("msg")
    val msg: String,
    // 请求状态
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: StoreServiceData,
    @SerializedName("errCode")
    val errCode: Int

): BaseResponse()
