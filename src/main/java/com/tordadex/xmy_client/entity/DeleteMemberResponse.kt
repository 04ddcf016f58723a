/*
 * Holds the server's reply to a member deletion, built by Gson from the JSON keys named in each
 * annotation.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent JSON keys can fall back to these values.
 */
data class DeleteMemberResponse(
    @SerializedName("counts") val counts: Int =0,
    @SerializedName("msg") val msg: String ="",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Any? = null,
    @SerializedName("errCode") val errCode: Int=0
): BaseResponse()
