package com.tordadex.xmy_client.entity

/**
 * Nested inside IxreTroWeekResponse.data; its own code is separate from the outer errCode.
 */
data class IxreTroWeekData(val code: Int,
                                val data: IxreTroWeekDetailData,
                                val apiAccount: ApiAccount,
                                val messageEn: String,
                                val message: String
)
