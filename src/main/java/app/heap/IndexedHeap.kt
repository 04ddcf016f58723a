/*
 * Array-backed binary min-heap whose elements track their own slot and owner, so any element can
 * be removed by slot. add appends and sifts up; removeAt moves the last element into the gap, then
 * sifts it up or down; swap keeps each element's index equal to its slot.
 */
package app.heap

class IndexedHeap<T> where T : HeapNode, T : Comparable<in T> {
    
    @Volatile
    private var _size: Int = 0
    
    /**
     * Root, the smallest element; null before the first add or once emptied.
     */
    val index: T?
        get() = items?.get(0)
    
    val isEmpty: Boolean
        get() = _size == 0

    var items: Array<T?>? = null

    fun add(node: T) {
        node.heap = this
        // Starts with four slots and doubles when full: a fifth add with _size 4 copies into eight
        // slots.
        val h = (items ?: run {
            val newHeap = arrayOfNulls<HeapNode?>(4) as Array<T?>
            items = newHeap
            newHeap
        }).let {
            if (_size >= it.size) {
                val newHeap = it.copyOf(_size * 2)
                items  = newHeap
                newHeap
            } else {
                it
            }
        }
        h[_size] = node
        node.index = _size++
        siftUp(_size - 1)
    }

    fun siftUp(i: Int) {
        var index = i
        while (index > 0) {
            val h = items!!
            val parent = (index - 1) / 2
            if (h[parent]!! <= h[index]!!) break
            swap(index, parent)
            index = parent
        }
    }

    @Suppress("DuplicatedCode")
    fun removeAt(i: Int): T {
        var index = i
        val h = items!!
        _size--
        if (index < _size) {
            swap(index, _size)
            val parent = (index - 1) / 2
            // The moved element needs at most one direction: up if smaller than its parent,
            // otherwise down.
            if (index > 0 && h[index]!! < h[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                while (true) {
                    val left = index * 2 + 1
                    if (left >= _size) break
                    val right = left + 1
                    val min = if (right < _size && h[right]!! < h[left]!!) right else left
                    if (h[index]!! <= h[min]!!) break
                    swap(index, min)
                    index = min
                }
            }
        }
        // The removed node now sits in the old last slot; it is cleared and detached from this
        // heap.
        val result = h[_size]
        result!!.heap = null
        result.index = -1
        h[_size] = null
        return result
    }

    @Suppress("DuplicatedCode")
    fun swap(i: Int, j: Int) {
        val h = items!!
        val v1 = h[i]!!
        val v2 = h[j]!!
        h[j] = v1
        h[i] = v2
        v1.index = j
        v2.index = i
    }
    
    fun poll(): T? {
        synchronized(this) {
            return if (_size > 0) {
                removeAt(0)
            } else {
                null
            }
        }
    }
}
