package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    // Gson fills a response's fields without running its init block (unless every constructor
    // parameter has a default, which makes a no-argument constructor that runs it on the defaults),
    // so status and message read the wrapper fields (errCode, msg), and isSucceed status, unless set.
    @Transient private var statusSet: Int? = null
    @Transient private var messageSet: String? = null
    @Transient private var succeedSet: Boolean? = null

    open var status: Int
        get() = statusSet ?: (wrapperValue("errCode") as? Int ?: 0)
        set(value) { statusSet = value }

    open var message: String?
        get() = messageSet ?: wrapperValue("msg") as? String
        set(value) { messageSet = value }

    /**
     * Success is read from status alone: 0 counts as success, any other value as failure.
     */
    var isSucceed: Boolean
        get() = succeedSet ?: (status == 0)
        set(value) { succeedSet = value }

    @JvmName("isSucceedCall")
    fun isSucceed(): Boolean = isSucceed

    /** The value of the subclass field with this JSON name. */
    private fun wrapperValue(name: String): Any? {
        var c: Class<*>? = javaClass
        while (c != null && c != BaseResponse::class.java) {
            for (f in c.declaredFields) {
                if ((f.getAnnotation(SerializedName::class.java)?.value ?: f.name) == name) {
                    f.isAccessible = true
                    return f.get(this)
                }
            }
            c = c.superclass
        }
        return null
    }
}
