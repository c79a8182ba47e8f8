/*
 * Function over a CTTLTimeConditionListImpl that takes an int index. Id 0 returns the condition at
 * that index, and any other id inserts a new condition there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;

public final class TimeConditionAccessor implements Function {

    public final int id;
    public final CTTLTimeConditionListImpl condList;

    public TimeConditionAccessor(CTTLTimeConditionListImpl condList, int id) {
        this.id = id;
        this.condList = condList;
    }

    @Override
    public final Object apply(Object oint) {
        int id = this.id;
        CTTLTimeConditionListImpl condList = this.condList;
        // The boxed argument must be an Integer, or the cast or unboxing throws before the list is
        // touched.
        int v = (int) oint;
        switch (id) {
            case 0:
                return condList.getCondArray(v);
            default:
                return condList.insertNewCond(v);
        }
    }
}
