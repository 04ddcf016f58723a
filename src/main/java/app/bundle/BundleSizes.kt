/*
 * Forwards nullable Size and SizeF values into a Bundle under a given key through the matching
 * Bundle setters.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    fun putSize(bundle: Bundle, key: String, size: Size?) = bundle.putSize(key, size)
    fun putSizeF(bundle: Bundle, key: String, size: SizeF?) = bundle.putSizeF(key, size)
}
