/*
 * Walks a SimpleArrayMap's keys (kind 0), its values (kind 1) or an ArraySet's elements (any other
 * kind) by position, and deletes through the backing collection. next hands out the element at
 * index and advances, and remove is allowed once per next call.
 */
package unnamed

import androidx.collection.ArraySet
import androidx.collection.SimpleArrayMap

class IndexedIterator(
    var size: Int
) : MutableIterator<Any?> {
    var source: Any? = null
    var kind = 0
    var index = 0
    var canRemove = false

    constructor(source: SimpleArrayMap<*, *>, kind: Int) : this(source.size()) {
        this.kind = kind
        this.source = source
    }

    constructor(source: ArraySet<*>) : this(source.size) {
        this.kind = 2
        this.source = source
    }

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        if (hasNext()) {
            val result: Any? = when (kind) {
                0 -> (source as SimpleArrayMap<*, *>).keyAt(index)
                1 -> (source as SimpleArrayMap<*, *>).valueAt(index)
                else -> (source as ArraySet<*>).valueAt(index)
            }
            index++
            canRemove = true
            return result
        } else {
            throw NoSuchElementException()
        }
    }

    override fun remove() {
        if (canRemove) {
            // Stepping back first makes removeAt hit the element just returned. The later element
            // shifts into that slot and is returned next, and size shrinks so hasNext stays in
            // range.
            index--
            when (kind) {
                0 -> (source as SimpleArrayMap<*, *>).removeAt(index)
                1 -> (source as SimpleArrayMap<*, *>).removeAt(index)
                else -> (source as ArraySet<*>).removeAt(index)
            }
            size--
            canRemove = false
        } else {
            throw IllegalStateException("Call next() before removing an element.")
        }
    }
}
