/*
 * Walks a lock-free chain of segments from start to the first segment whose index reaches the
 * wanted index and is not closed, appending new segments made by the factory when the chain runs
 * out. Each next link is read volatilely and set only by compare-and-swap, so several threads can
 * extend the chain at once. Finding CLOSED_SENTINEL in a next slot ends the walk, and the sentinel
 * itself is returned instead of a segment.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Lookup in a lock-free linked list of channel segments (a copy of a coroutines library's
 * internals), split out of ChainedCalcUtils.
 */
public final class ConcurrentSegmentList {
    public static final ClosedSentinel CLOSED_SENTINEL = new ClosedSentinel("CLOSED", 1);

    public static final Object getOrCreateNode(ChannelSegment start, long index, NodeFactory factory) {
        LinkedSegment segment = start;
        while (true) {
            LinkedSegment current = segment;
            while (true) {
                if (current.index >= index && !current.isClosed()) {
                    return current;
                }

                Object next = UnsafeAccess.UNSAFE.getObjectVolatile(current, ChannelLink.NEXT_OFFSET);
                Object closed = CLOSED_SENTINEL;
                if (next == closed) {
                    return closed;
                }

                segment = (LinkedSegment) next;
                if (segment != null) {
                    break;
                }

                LinkedSegment created = (LinkedSegment) factory.invoke(current.index + 1L, current);
                Unsafe unsafe;
                long offset;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    offset = ChannelLink.NEXT_OFFSET;
                    // Only the thread whose swap wins links its new segment. If another thread
                    // linked one first, next is no longer null, the do-while exits, and the inner
                    // loop rereads next from the same segment.
                    if (unsafe.compareAndSwapObject(current, offset, null, created)) {
                        if (current.isClosed()) {
                            current.tryRemove();
                        }

                        current = created;
                        break;
                    }
                } while (unsafe.getObjectVolatile(current, offset) == null);
            }
        }
    }
}
