/*
 * Function over a CTSortStateImpl that takes an int index. Id 0 returns the sort condition at that
 * index, and any other id inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;

public final class SortConditionAccessor implements Function {

    public final int id;
    public final CTSortStateImpl sortState;

    public SortConditionAccessor(CTSortStateImpl sortState, int id) {
        this.id = id;
        this.sortState = sortState;
    }

    @Override
    public final Object apply(Object odata) {
        int id = this.id;
        CTSortStateImpl sortState = this.sortState;
        // The argument must be an Integer; a null argument fails on unboxing, and other types fail
        // on the cast.
        int v = (int) odata;
        switch (id) {
            case 0:
                return sortState.getSortConditionArray(v);
            default:
                return sortState.insertNewSortCondition(v);
        }
    }
}
