/*
 * Gson maps a server reply onto these fields, and any key that is absent keeps its default of
 * zero, false or null. isSuccessful and message only read success and msg.
 */
package app.network

import com.google.gson.annotations.SerializedName

/**
 * API响应数据结构
 */
class ApiResponse {
    @SerializedName("counts")
    val counts: Int = 0

    @SerializedName("data")
    val data: UploadResponseData? = null

    @SerializedName("errCode")
    val errCode: Int = 0

    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("success")
    val success: Boolean = false

    // success 的别名
    val isSuccessful: Boolean get() = success

    // msg 的别名
    val message: String? get() = msg
}
