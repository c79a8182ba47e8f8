/*
 * Keeps the current QueueSegment of a lock-free queue in a volatile field that is reached through
 * CUR_OFFSET. addListener, drain and pollFirst each read that segment and try their operation on
 * it. When the segment reports it can no longer serve the operation, they CAS the field to
 * cur.next() and loop to retry. getCount decodes the segment's packed state word.
 */
package unnamed;

public class AtomicStateHolder {

    //通过UnsafeAccess得到变量_cur$volatile的偏移地址 以便进行CAS操作
    public static final long CUR_OFFSET;
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    public AtomicStateHolder() {
    }

    public final boolean addListener(Runnable runnable) {
        do {
            QueueSegment cur = (QueueSegment)UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET);
            // 0 means appended, 2 means refused, so false is returned, and 1 means advance to the
            // next segment and retry; any other code also retries.
            switch (cur.addLast(runnable)) {
                default:
                    break;

                case 0: // '\0'
                    return true;

                case 2: // '\002'
                    return false;

                case 1: // '\001'
                    QueueSegment next = cur.next();
                    // Spins until this CAS wins or another thread has already moved the field off
                    // cur; either way the outer loop rereads the field.
                    for (; !UnsafeAccess.unsafe.compareAndSwapObject(this, AtomicStateHolder.CUR_OFFSET, cur, next) && UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET) == cur; )
                        ;
                    break;
            }
        } while (true);
    }

    public final void drain() {
        do {
            QueueSegment cur = (QueueSegment)UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET);
            if (cur.close())
                return;
            QueueSegment next = cur.next();
            for (; !UnsafeAccess.unsafe.compareAndSwapObject(this, AtomicStateHolder.CUR_OFFSET, cur, next) && UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET) == cur; )
                ;
        } while (true);
    }

    public final int getCount() {
        QueueSegment cur = (QueueSegment)UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET);
        cur.getClass();
        long state = UnsafeAccess.unsafe.getLongVolatile(cur, QueueSegment.STATE_OFFSET);
        // The count is the field in bits 30-59 minus the field in bits 0-29, masked to 30 bits so
        // wraparound still counts right: for example, 2 and 2^30-3 give 5.
        return 0x3fffffff & (int)((0xfffffffc0000000L & state) >> 30) - (int)(0x3fffffffL & state);
    }

    public final Object pollFirst() {
        do {
            QueueSegment cur = (QueueSegment)UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET);
            Object first = cur.removeFirstOrNull();
            // Any result other than the REMOVE_FROZEN sentinel, null included, goes straight to
            // the caller.
            if (first != QueueSegment.REMOVE_FROZEN)
                return first;
            QueueSegment next = cur.next();
            for (; !UnsafeAccess.unsafe.compareAndSwapObject(this, AtomicStateHolder.CUR_OFFSET, cur, next) && UnsafeAccess.unsafe.getObjectVolatile(this, AtomicStateHolder.CUR_OFFSET) == cur; )
                ;
        } while (true);
    }

    static {
        try {
            CUR_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(AtomicStateHolder.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable throwable) {
            // Fails class initialisation with an unchecked throw rather than leaving CUR_OFFSET
            // unset.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
