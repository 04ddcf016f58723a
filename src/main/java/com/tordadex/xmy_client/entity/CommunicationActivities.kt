/*
 * A response envelope whose data is a list of CommunicationActivity; when the data key is missing,
 * data stays null.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class CommunicationActivities(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: List<CommunicationActivity>? = null,
    @SerializedName("errCode") val errCode: Int = 0
) : BaseResponse()
