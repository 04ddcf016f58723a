/*
 * Models a VIP status reply whose init block copies errCode into BaseResponse's status and derives
 * isSucceed.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class VipStatusResponse(
    val counts: Int = 0,
    @SerializedName("msg")
    override var message: String? = "",
    val success: Boolean = false,
    val data: VipStatusData? = null,
    val errCode: Int = 0
) : BaseResponse() {

    init {
        status = errCode
        // Succeeding needs all three checks, so success with errCode 3 gives false.
        isSucceed = success && errCode == 0 && data != null
    }
}
