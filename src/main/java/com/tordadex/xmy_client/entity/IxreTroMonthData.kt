/*
 * Wraps month detail data with a numeric code, account and two message strings.
 */
package com.tordadex.xmy_client.entity

data class IxreTroMonthData(
        val code: Int,
        val data: IxreTroMonthDetailData,
        val apiAccount: ApiAccount,
        val messageEn: String,
        val message: String
)
