/*
 * Removes by index and reports size for a list that both members treat as an ArrayDeque, reading
 * and writing its head, elementCount and elementData directly. removeAt finds the slot with
 * positiveMod(head + index), keeps the element and closes the gap by shifting the smaller side.
 * Removing from the front advances head, while removing from the back leaves it; either way the
 * freed slot is nulled and elementCount drops by one.
 */
package app.collections

import java.util.AbstractList
import java.util.NoSuchElementException

/**
 * Provides an implementation of the [MutableList] interface.
 */
public abstract class AbstractMutableList<E> protected constructor() : AbstractList<E>(), MutableList<E> {

    // Removal works directly on the circular buffer of the deque subclass
    @Suppress("UNCHECKED_CAST")
    final override fun removeAt(index: Int): E {
        // Any subclass that is not an ArrayDeque fails here with ClassCastException.
        val deque = this as ArrayDeque<E>
        val count = deque.elementCount
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        val removed: Any?
        if (index == deque.lastIndex) {
            if (deque.isEmpty()) {
                throw NoSuchElementException("ArrayDeque is empty.")
            }
            val lastPosition = deque.positiveMod(deque.lastIndex + deque.head)
            val data = deque.elementData
            removed = data[lastPosition]
            data[lastPosition] = null
            deque.elementCount--
        } else if (index == 0) {
            if (deque.isEmpty()) {
                throw NoSuchElementException("ArrayDeque is empty.")
            }
            val data = deque.elementData
            val head = deque.head
            removed = data[head]
            data[head] = null
            deque.head = deque.incremented(head)
            deque.elementCount--
        } else {
            val position = deque.positiveMod(deque.head + index)
            val data = deque.elementData
            removed = data[position]
            // Example: buffer of 8, head 6, 7 elements in slots 6, 7, 0 to 4; index 2 maps to slot
            // 0, and 2 < 7 shr 1 = 3, so the front side moves.
            if (index < deque.elementCount shr 1) {
                // Shift the front part one step towards the removed slot
                val head = deque.head
                if (position >= head) {
                    data.copyInto(data, head + 1, head, position)
                } else {
                    // In the example nothing lies before slot 0, slot 7 goes to slot 0 and slot 6
                    // to slot 7; then slot 6 is cleared and head becomes 7.
                    data.copyInto(data, 1, 0, position)
                    val wrapped = deque.elementData
                    wrapped[0] = wrapped[wrapped.size - 1]
                    val wrappedHead = deque.head
                    wrapped.copyInto(wrapped, wrappedHead + 1, wrappedHead, wrapped.size - 1)
                }
                val shifted = deque.elementData
                val currentHead = deque.head
                shifted[currentHead] = null
                deque.head = deque.incremented(currentHead)
            } else {
                // Shift the back part one step towards the removed slot
                val lastPosition = deque.positiveMod(deque.lastIndex + deque.head)
                // If the tail wrapped to the buffer start, slot 0 moves to the last buffer slot
                // and the rest of the start moves down one.
                if (position <= lastPosition) {
                    val shifted = deque.elementData
                    shifted.copyInto(shifted, position, position + 1, lastPosition + 1)
                } else {
                    val shifted = deque.elementData
                    shifted.copyInto(shifted, position, position + 1, shifted.size)
                    val wrapped = deque.elementData
                    wrapped[wrapped.size - 1] = wrapped[0]
                    wrapped.copyInto(wrapped, 0, 1, lastPosition + 1)
                }
                // The old last slot now holds a duplicate and is cleared; head stays unchanged.
                deque.elementData[lastPosition] = null
            }
            deque.elementCount--
        }
        return removed as E
    }

    final override val size: Int
        get() = (this as ArrayDeque<*>).elementCount
}
