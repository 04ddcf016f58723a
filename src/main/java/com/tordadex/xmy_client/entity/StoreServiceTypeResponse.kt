/*
 * Wraps a list of ServiceType records with count and status fields, extending BaseResponse.
 */
package com.tordadex.xmy_client.entity

/**
 * With no SerializedName annotations, Gson matches JSON keys to these property names exactly.
 */
data class StoreServiceTypeResponse(
    val counts: Int,
    val msg: String,
    val success: Boolean,
    val data: List<ServiceType>,
    val errCode: Int
): BaseResponse()
