/*
 * Immutable record carrying an integer code, two message strings, a detail payload and an account.
 */
package com.tordadex.xmy_client.entity

data class IxreTroData(
    val code: Int,
    val data: IxreTroDetailData,
    val apiAccount: ApiAccount,
    val messageEn: String,
    val message: String
)
