/*
 * Gson-mapped reply listing family members, with the server's code and message mirrored into
 * BaseResponse.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class FamilyMemberResponse(
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<FamilyMemberResponseData>,
    @SerializedName("errCode") val errCode: Int,
) : BaseResponse() {

    /**
     * Fills the inherited fields at construction, so status and message read back errCode and msg.
     */
    init {
        status = errCode
        message = msg
    }
}
