/*
 * Lets a heap element record its owning heap and current slot.
 */
package app.heap

interface HeapNode {
    var heap: IndexedHeap<*>?
    var index: Int
}
