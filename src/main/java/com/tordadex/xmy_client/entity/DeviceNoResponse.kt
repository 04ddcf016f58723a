/*
 * Gson-mapped device-number reply whose constructor copies errCode into the base status and
 * derives the base success flag.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class DeviceNoResponse (
    val counts:Int,
    @SerializedName("msg")
    override var message: String? = "",
    val success:Boolean,
    val data:DeviceNoData,
    val errCode:Int,
):BaseResponse() {
    init {
        status = errCode
        // Both must hold: success true with errCode 5 still fails.
        isSucceed = success && errCode == 0
    }
}
