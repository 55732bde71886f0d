/*
 * Keeps at most capacity of the most recent pushed values in a growable circular array. Positions
 * are absolute Long counters: start() is the oldest position, and a slot is that position masked
 * by the array length. push appends under the lock, drops the oldest value once size exceeds
 * capacity, and resumes the continuations in Shared.emptyContinuations after releasing the lock.
 */
package state

import common.Shared
import kotlin.coroutines.resume

class RingBuffer<T>(val capacity: Int, bufferCapacity: Int, overflowMode: Int) : ObservableBase() {
    var buffer: Array<Any?>? = null
    var head: Long = 0
    var tail: Long = 0
    var size: Int = 0

    fun push(value: Any?) {
        val consumers = synchronized(this) {
            if (capacity == 0)
                return@synchronized Shared.emptyContinuations

            addLast(value)
            // addLast uses the old size, so size is incremented only after the write. Example with
            // capacity 2: pushing a, b, c grows the array from 2 to 4. removeFirst then clears
            // slot 0 and sets head to 1, and tail becomes 1+2=3, leaving b and c in slots 1 and 2.
            if (++size > capacity) removeFirst()
            tail = start() + size

            return@synchronized Shared.emptyContinuations
        }

        for (consumer in consumers) consumer?.resume(Unit)
    }

    fun removeFirst() {
        // The caller must have called addLast first, otherwise buffer is still null.
        val buffer = buffer!!
        buffer[start().toInt() and (buffer.size - 1)] = null
        size--
        val newHead = start() + 1
        if (head < newHead) head = newHead
        if (tail < newHead) tail = newHead
    }

    // The buffer length is always a power of two, so positions wrap by masking.
    fun resize(old: Array<Any?>?, count: Int, newCapacity: Int): Array<Any?> {
        // Doubling past Int.MAX_VALUE wraps to a negative value, which this check rejects.
        check(newCapacity > 0) { "Buffer size overflow" }
        val new = arrayOfNulls<Any?>(newCapacity)
        buffer = new
        if (old == null) return new
        val base = start()
        for (index in 0 until count) {
            @Suppress("NAME_SHADOWING")
            val index = (index + base).toInt()
            // Each element keeps its absolute position and is only re-masked for the new length.
            new[index and (new.size - 1)] = old[index and (old.size - 1)]
        }
        return new
    }

    fun addLast(value: Any?) {
        val size = size
        val buffer = buffer ?: resize(null, 0, 2)
        // The array is doubled when full (2, 4, 8, ...), which keeps its length a power of two.
        val buffer2 = if (size >= buffer.size) resize(buffer, size, 2 * buffer.size) else buffer
        buffer2[(start() + size).toInt() and (buffer2.size - 1)] = value
    }

    fun start(): Long = minOf(tail, head)
}
