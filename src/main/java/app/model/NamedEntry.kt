/*
 * Base for named entries with a selectable flag, an optional owner and an expiry time starting at
 * -1; toString returns the name.
 */
package app.model

import okhttp3.internal.concurrent.TaskQueue as EntryOwner

abstract class NamedEntry(
    val name: String,
    val selectable: Boolean,
) {
    var owner: EntryOwner? = null
    var expiryTime: Long = -1

    final override fun toString() = name

    abstract fun computeExpiry(): Long
}
