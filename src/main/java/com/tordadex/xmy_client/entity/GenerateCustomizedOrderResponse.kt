/*
 * Gson-mapped reply holding optional OrderData; msg maps directly onto the inherited message.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class GenerateCustomizedOrderResponse(
    @SerializedName("counts") val counts: Int = 0,
    @SerializedName("msg")
    override var message: String? = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: OrderData? = null,
    @SerializedName("errCode") val errCode: Int,
) : BaseResponse() {
    /**
     * isSucceed needs both flags: success true with errCode 5 still yields false.
     */
    init {
        status = errCode
        isSucceed = success && errCode == 0
    }
}
