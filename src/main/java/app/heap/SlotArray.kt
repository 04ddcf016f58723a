/*
 * Pairs fixed-size parallel arrays of values and context elements with a cursor and owning
 * context.
 */
package app.heap

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class SlotArray(val owner: CoroutineContext, size: Int) {
    var index = 0
    val values = arrayOfNulls<Any?>(size)
    val adapters = arrayOfNulls<ThreadContextElement<Any?>>(size)
}
