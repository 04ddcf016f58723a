/*
 * Response model that Gson maps through SerializedName keys; every parameter has a default, so
 * Kotlin also generates a no-argument constructor, and data stays untyped as Any?.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class IdeaFeedbackResponse(@SerializedName("counts") val counts: Int = 0,
                                @SerializedName("msg") val msg: String = "",
                                @SerializedName("success") val success: Boolean = false,
                                @SerializedName("data") val `data`: Any? = null,
                                @SerializedName("errCode") val errCode: Int = 0) : BaseResponse()
