/*
 * Gson-mapped binding reply whose constructor fills the inherited status and success flag from its
 * own fields.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class BindInfoResponse(
    @field:SerializedName("counts")
    val counts: Int = 0,
    @field:SerializedName("msg")
    override var message: String? = "",
    @field:SerializedName("success")
    val success: Boolean = false,
    @field:SerializedName("data")
    val data: BindInfoData? = null,
    @field:SerializedName("errCode")
    val errCode: Int,
) : BaseResponse() {
    init {
        status = errCode
        // Both conditions must hold, so success true with errCode 5 still counts as failed.
        isSucceed = success && errCode == 0
    }
}
