package com.tordadex.xmy_client.entity

import json.JsonKey

data class DeviceNoResponse (
    val counts:Int,
    @JsonKey("msg")
    override var message: String? = "",
    val success:Boolean,
    val data:DeviceNoData,
    val errCode:Int,
):BaseResponse() {
    init {
        status = errCode
        // Counts as succeeded only when success is true and errCode is 0.
        isSucceed = success && errCode == 0
    }
}
