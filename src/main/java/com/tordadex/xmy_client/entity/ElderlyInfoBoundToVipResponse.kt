/*
 * Reply for binding elderly info to a VIP, with untyped data.
 */
package com.tordadex.xmy_client.entity

data class ElderlyInfoBoundToVipResponse (
    val counts:Int,
    val msg:String,
    val success:Boolean,
    val data : Any?,
    val errCode:Int
): BaseResponse()
