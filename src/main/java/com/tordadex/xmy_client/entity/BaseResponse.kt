package com.tordadex.xmy_client.entity

open class BaseResponse {
    var status = 0

    open var message: String? = null

    private var succeed = false

    /**
     * Success is read from status alone: 0 counts as success, any other value as failure.
     */
    val isSucceed: Boolean
        get() = status == 0

    fun setSucceed(isSucceed: Boolean) {
        succeed = isSucceed
    }
}
