/*
 * One activity read by Gson under the annotated keys. Because every parameter has a default, Gson
 * can use the generated no-argument constructor, so absent numbers stay 0 and absent texts null.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class CommunicationActivity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("realActivityName") val realActivityName: String? = null,
    @SerializedName("activityTimeStr") val activityTimeStr: String? = null,
    @SerializedName("activityEndTimeStr") val activityEndTimeStr: String? = null,
    @SerializedName("activityKind") val activityKind: Int = 0,
    @SerializedName("activityName") val activityName: String? = null,
    @SerializedName("typeName") val typeName: String? = null,
    @SerializedName("state") val state: Int = 0
)
