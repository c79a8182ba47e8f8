/*
 * Creates a KeyedNode that records an id and a dispatch listener, starts with an empty snapshot-id
 * set, and registers any non-zero id in the shared open-id set.
 */
package unnamed;

public final class ReferenceBinding extends KeyedNode {
    public RetainedValue retainedState;
    public final DispatchFunction listener;

    public ReferenceBinding(long id, DispatchFunction dispatchFunction) {
        super();
        this.snapshotIds = IdSet.EMPTY;
        this.id = id;
        CallbackHub2 callbackHub2 = SnapshotGlobals.hub;
        // An id of 0 is never recorded; others are added while holding SnapshotGlobals.lock.
        if (id != 0) {
            synchronized (SnapshotGlobals.lock) {
                SnapshotGlobals.openIds.add(id);
            }
        }
        this.listener = dispatchFunction;
    }
}
