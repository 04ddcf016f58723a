/*
 * Wraps Bundle.putBinder so callers can store an IBinder, or null, under a key.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

object BundleBinders {
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) = bundle.putBinder(key, binder)
}
