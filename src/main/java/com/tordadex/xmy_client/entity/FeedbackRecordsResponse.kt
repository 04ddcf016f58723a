/*
 * Gson-mapped reply wrapping a nullable list of feedback records.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * The defaults mean a missing data key leaves the list null rather than empty.
 */
data class FeedbackRecordsResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: List<FeedbackRecord>? = null,
    @SerializedName("errCode") val errCode: Int = 0,
) : BaseResponse()
