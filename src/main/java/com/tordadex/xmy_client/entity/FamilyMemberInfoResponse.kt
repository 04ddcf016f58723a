/*
 * Gson-mapped reply holding at most one family member; unlike FamilyMemberResponse, it copies
 * nothing into the inherited BaseResponse fields.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class FamilyMemberInfoResponse (
    @SerializedName("counts") val counts: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: FamilyMemberResponseData?,
    @SerializedName("errCode") val errCode: Int,
) : BaseResponse()
