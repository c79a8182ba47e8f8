package unnamed;

/** A task which drops a stream id from the connection's pending set while holding the connection's lock. */
public final class PendingRemovalTask extends NamedTask {
    public final int key;
    public final r32 owner;

    /**
     * errorCode is accepted but not stored or used.
     */
    public PendingRemovalTask(String name, r32 http2Connection, int id, gm1 errorCode) {
        super(name, true);
        owner = http2Connection;
        key = id;
    }

    @Override
    public final long a() {
        // getClass is called only so that a null Q throws NullPointerException before the lock is
        // taken.
        owner.Q.getClass();
        synchronized (owner) {
            owner.o0.remove(key);
        }
        // Every run returns -1L.
        return -1L;
    }
}
