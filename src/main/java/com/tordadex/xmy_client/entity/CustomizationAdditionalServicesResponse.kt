/*
 * Carries a list of additional service types plus the usual reply fields.
 */
package com.tordadex.xmy_client.entity

data class CustomizationAdditionalServicesResponse(

    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<AdditionalServiceType>,
    val errCode: Int
): BaseResponse()
