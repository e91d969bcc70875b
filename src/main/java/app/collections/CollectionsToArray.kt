package app.collections

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/**
 * Returns a new array of Objects containing all of the collection elements,
 * or a shared empty array when the collection yields no elements.
 *
 * The array grows if the iterator yields more elements than the reported size
 * and is trimmed if it yields fewer.
 */
internal fun Collection<*>.toObjectArray(): Array<Any?> {
    val collectionSize = size
    // An empty collection, or one whose iterator yields nothing, returns the one shared empty
    // array instead of allocating.
    if (collectionSize != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(collectionSize)
            var index = 0
            while (true) {
                val count = index + 1
                result[index] = iterator.next()
                // The array is full; a concurrently growing collection can yield more elements
                // than size reported.
                if (count >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by half, capped just below the maximum array size
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        // No larger array can be made when the current one already holds
                        // MAX_ARRAY_SIZE elements.
                        if (count >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                        newSize = MAX_ARRAY_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended early, so the unused tail is cut off; a collection of 4
                    // that yields 3 returns a 3-slot array.
                    return result.copyOf(count)
                }
                index = count
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Stores the collection elements in [array] if they fit, otherwise in a new array of the same
 * component type. When [array] is used and has room left, the slot after the last element is set to null.
 */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> Collection<*>.toTypedArray(array: Array<T?>): Array<T?> {
    val collectionSize = size
    if (collectionSize == 0) {
        // Even with no elements the caller's array is returned, and slot 0 is nulled so it reads
        // as empty.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var result =
        if (array.size < collectionSize) java.lang.reflect.Array.newInstance(array.javaClass.componentType, collectionSize) as Array<T?> else array
    var index = 0
    while (true) {
        val count = index + 1
        result[index] = iterator.next() as T?
        if (count >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by half, capped just below the maximum array size
            var newSize = (count * 3 + 1) ushr 1
            if (newSize <= count) {
                if (count >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's own array gets the null marker after the last element; a new array
            // is trimmed instead.
            if (result === array) {
                array[count] = null
                return array
            }
            return result.copyOf(count)
        }
        index = count
    }
}
