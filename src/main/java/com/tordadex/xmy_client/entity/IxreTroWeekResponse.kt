/*
 * Weekly response envelope whose data holds IxreTroWeekData, which has its own inner code.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class IxreTroWeekResponse(val counts: Int,
                                    @field:SerializedName("msg")
                                    override var message: String? = "",
                                    val success: Boolean,
                                    val data: IxreTroWeekData,
                                    val errCode: Int
) : BaseResponse(){
    init {
        status = errCode
        // Only the outer success and errCode count here, so errCode 0 with a nonzero data.code
        // still gives isSucceed true.
        isSucceed = success && errCode == 0
    }
}
