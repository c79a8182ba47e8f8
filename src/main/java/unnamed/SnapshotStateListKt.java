/*
 * Helpers for a snapshot-aware list whose contents sit in a ListStateRecord. update reads the
 * current record's list and modification count under lock, runs the caller's function on a
 * builder, and writes a changed result through tryCommit. If another write bumped the count in
 * between, the commit fails and the whole read-modify-write repeats.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public abstract class SnapshotStateListKt {

    public static final Object lock = new Object();

    public static final ListStateRecord getFirstRecord(SnapshotStateList list) {
        ListStateRecord s = list.c;
        s.getClass();
        // Returns whichever record SnapshotRecords.readable picks for this list, starting from the
        // head record c.
        return (ListStateRecord) SnapshotRecords.readable(s, list);
    }

    public static final int getStateCount(SnapshotStateList snapshotStateList) {
        SnapshotStateList snapshotStateList2 = snapshotStateList;
        ListStateRecord s = snapshotStateList2.c;
        s.getClass();
        return ((ListStateRecord) SnapshotRecords.current(s)).structuralChange;
    }

    public static final boolean tryCommit(ListStateRecord s,
                                          int expectedModification,
                                          PersistentList persistentList,
                                          boolean snapshotChanged) {

        boolean committed = false;
        synchronized (lock) {
            int modification = s.modification;
            // This is an optimistic check. If update read 5 but another writer already made it 6,
            // false is returned and nothing changes. On success the count becomes 6, and
            // structuralChange also rises when snapshotChanged is true.
            if (modification == expectedModification) {
                s.list = persistentList;
                committed = true;
                if (snapshotChanged) {
                    s.structuralChange++;
                }
                s.modification = modification + 1;
            }
        }
        return committed;
    }

    public static final boolean update(SnapshotStateList snapshotStateList, Function1 function1) {
        int modification;
        PersistentList persistentList;
        PersistentList persistentList2;
        boolean committed;
        while (true) {
            synchronized (lock) {
                ListStateRecord s = snapshotStateList.c;
                s.getClass();
                ListStateRecord stateListStateRecord = (ListStateRecord) SnapshotRecords.current(s);
                modification = stateListStateRecord.modification;
                persistentList = stateListStateRecord.list;
            }
            persistentList.getClass();
            PersistentListBuilder builder = persistentList.builder();
            // The function's result must be a Boolean. It is returned unchanged on both exit
            // paths.
            Object result = function1.invoke(builder);
            persistentList2 = builder.build();
            // If the function left the list equal, nothing is written or notified.
            if (StringUtils2.areEqual(persistentList2, persistentList)) {
                return ((Boolean) result).booleanValue();
            }

            ListStateRecord s2 = snapshotStateList.c;
            s2.getClass();
            SnapshotHandle snapshot;
            synchronized (SnapshotRecords.lock) {
                snapshot = SnapshotRecords.currentSnapshot();
                ListStateRecord stateListStateRecord2 =
                        (ListStateRecord) SnapshotRecords.writableRecord(s2, snapshotStateList, snapshot);
                committed = tryCommit(stateListStateRecord2, modification, persistentList2, true);
            }
            // Runs outside the lock after every attempt, including one whose commit failed and
            // will be retried.
            SnapshotRecords.notifyWrite(snapshot, snapshotStateList);
            if (committed) {
                return ((Boolean) result).booleanValue();
            }
        }
    }

    public static final void checkIndex(int index, int size) {
        // Valid indexes are 0 to size − 1, so index 3 with size 3 throws.
        if (index >= size || index < 0) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ')');
        }
    }
}
