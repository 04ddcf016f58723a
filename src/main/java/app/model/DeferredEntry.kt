/*
 * A selectable entry whose expiry computation runs loader and always returns -1.
 */
package app.model

class DeferredEntry(
    name: String,
    val loader: () -> Unit,
) : NamedEntry(name, true) {
    override fun computeExpiry(): Long {
        loader()
        return -1
    }
}
