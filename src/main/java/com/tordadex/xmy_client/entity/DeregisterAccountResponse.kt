/*
 * Reply to an account deregistration; its fields have no defaults and no JSON name annotations.
 */
package com.tordadex.xmy_client.entity

data class DeregisterAccountResponse(val counts:Int,val msg:String,val success:Boolean,val data:Any?, val errCode:Int):BaseResponse()
