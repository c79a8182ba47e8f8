/*
 * Maps changed table indexes to field names and notifies a TableObserver only when at least one
 * watched index is among them. The constructor pairs each index with the name at the same position
 * and requires both arrays to have equal length. dispatch tests each index against the given set,
 * collects the matching names and passes them to onTablesChanged.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class FieldSetFilter {

    public final Set allNames;

    public final int[] fieldIndexes;

    public final String[] fieldNames;

    public final TableObserver listener;

    public FieldSetFilter(TableObserver listener, int[] mFieldIndexes, String[] mFieldNames) {

        Objects.requireNonNull(listener);
        this.listener = listener;
        this.fieldIndexes = mFieldIndexes;
        this.fieldNames = mFieldNames;
        // With at least one name, a single-name set is built once here and reused by dispatch
        // whenever the only index matches.
        this.allNames = fieldNames.length == 0 ? EmptyNameSet.INSTANCE : Collections.singleton(fieldNames[0]);
        // Mismatched lengths fail the check and throw, so index i is always paired with name i.
        if (fieldIndexes.length != fieldNames.length) {
            CheckUtils.checkFailed("Check failed.");
            throw null;
        }

    }

    public final void dispatch(Set indexs) {

        Objects.requireNonNull(indexs);
        Set notifyNames;
        Set mAllNames = allNames;
        if (fieldIndexes.length == 0) notifyNames = EmptyNameSet.INSTANCE;
        else if (fieldIndexes.length == 1) {

            // Example: indexes {3} with changed set {3, 5} yields the prebuilt name set. Changed
            // set {5} yields the empty set, and no callback is made.
            notifyNames = indexs.contains(fieldIndexes[0]) ? mAllNames : EmptyNameSet.INSTANCE;
        } else {

            NameSetBuilder setBuilder = new NameSetBuilder();
            int i = 0;

            int[] mFieldIndexes = fieldIndexes;
            int t = 0, length = mFieldIndexes.length;
            // t walks the index array and i walks the name array; they advance together so each
            // index stays paired with its name.
            for (; t < length; t++, i++) {

                int index = mFieldIndexes[t];
                if (indexs.contains(index)) setBuilder.add(fieldNames[i]);
            }
            notifyNames = setBuilder.build();
        }
        if (!notifyNames.isEmpty()) listener.onTablesChanged(notifyNames);

    }
}
