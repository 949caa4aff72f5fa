/*
 * Copies a collection into an array even if its size changes while it is being iterated. Both
 * functions allocate by size, grow the array by about half when more elements arrive, and trim it
 * when fewer do. The second function fills the caller's array when it is large enough and marks
 * the end with null.
 */
package util.collection.array

import java.util.Arrays

/**
 * Shared zero-length result for empty collections.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val itr = iterator()
    if (!itr.hasNext()) return EMPTY_ARRAY
    var a = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        a[i++] = itr.next()
        when {
            i < a.size -> if (!itr.hasNext()) return Arrays.copyOf(a, i)
            itr.hasNext() -> {
                // Grows by about half: i = 10 gives 31 ushr 1 = 15.
                var newSize = (i * 3 + 1) ushr 1
                // If the growth overflows, capacity is capped at Int.MAX_VALUE - 2, and
                // OutOfMemoryError is thrown once i reaches that cap.
                if (newSize <= i) {
                    check(i < Int.MAX_VALUE - 2) { throw OutOfMemoryError() }
                    newSize = Int.MAX_VALUE - 2
                }
                a = Arrays.copyOf(a, newSize)
            }
            else -> return a
        }
    }
}

fun Collection<*>.toArray(array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val a = array
    val size = size
    if (size == 0) {
        // An empty collection nulls the first slot of a non-empty array, which marks where the
        // content ends.
        if (a.size > 0) a[0] = null
        return a
    }
    val itr = iterator()
    if (!itr.hasNext()) {
        if (a.size > 0) a[0] = null
        return a
    }
    // An array that is too small is replaced by a new one with the same component type, sized to
    // the collection.
    var r = if (size <= a.size) a else (java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>)
    var i = 0
    while (true) {
        r[i++] = itr.next()
        when {
            i < r.size -> if (!itr.hasNext()) {
                // fewer elements than expected in collection, stop loop
                if (r === a) {
                    // When the caller's array is reused, the slot after the last element is nulled
                    // and the array is returned at full length.
                    a[i] = null
                    return a
                }
                return Arrays.copyOf(r, i)
            }
            itr.hasNext() -> {
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    check(i < Int.MAX_VALUE - 2) { throw OutOfMemoryError() }
                    newSize = Int.MAX_VALUE - 2
                }
                r = Arrays.copyOf(r, newSize)
            }
            else -> return r
        }
    }
}
