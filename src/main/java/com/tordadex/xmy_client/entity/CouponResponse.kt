/*
 * Holds a parsed coupon list reply and fills the inherited status fields from it.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

//优惠券列表
data class CouponResponse(

 val counts: Int=0,
 @SerializedName("msg")
 override var message: String? = "",
 // 请求状态
 val success: Boolean=false,
 val data: List<CouponItem>? = null,
 val errCode: Int
) : BaseResponse() {
    init {
        this.status = errCode
        // A reply with success false but errCode 0 still fails.
        this.isSucceed = success && errCode == 0
    }
}
