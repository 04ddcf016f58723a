/*
 * Same envelope around IxreTroData; status mirrors errCode, and isSucceed is true only when
 * success is true and errCode is 0.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class IxreTroResponse(
    val counts: Int,
    @field:SerializedName("msg")
    override var message: String? = "",
    val success: Boolean,
    val data: IxreTroData,
    val errCode: Int
) : BaseResponse() {
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
