/*
 * Month-level response envelope: the JSON "msg" key fills message, and the init block sets the
 * inherited status and isSucceed from errCode and success.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class IxreTroMonthResponse(val counts: Int,
                                     @field:SerializedName("msg")
                                     override var message: String? = "",
                                     val success: Boolean,
                                     val data: IxreTroMonthData,
                                     val errCode: Int
) : BaseResponse(){
    init {
        status = errCode
        // Both must hold, so success true with errCode 3 still gives isSucceed false.
        isSucceed = success && errCode == 0
    }
}
