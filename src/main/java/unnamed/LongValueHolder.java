/*
 * Subclass of kotlinx ThreadSafeHeap that adds one mutable long field, value.
 */
package unnamed;

import kotlinx.coroutines.internal.ThreadSafeHeap;

public final class LongValueHolder extends ThreadSafeHeap {
    public long value;
}
