/*
 * Binds one of twenty-two static accessors on ViewDefinitionRecord to a specific record and
 * exposes it as a Supplier. The collection id chosen at construction selects the accessor, and
 * every get calls it again on the stored record and returns its result without change or caching.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.ViewDefinitionRecord;

public final class ViewDefinitionRecordSupplier
        implements
        Supplier {
    /**
     * Ids 0 to 20 each select one accessor; every other id, including negatives, falls to the
     * default branch.
     */
    public final int val$collectionID;
    public final ViewDefinitionRecord val$object;

    public ViewDefinitionRecordSupplier(ViewDefinitionRecord record, int collectionId) {
        this.val$collectionID = collectionId;
        this.val$object = record;
    }

    /**
     * Example: id 8 returns a(record), while id 21 or id 99 both return b(record).
     */
    @Override
    public final Object get() {
        int collectionId = this.val$collectionID;
        ViewDefinitionRecord record = this.val$object;
        switch (collectionId) {
            case 0:
                return ViewDefinitionRecord.d(record);
            case 1:
                return ViewDefinitionRecord.p(record);
            case 2:
                return ViewDefinitionRecord.h(record);
            case 3:
                return ViewDefinitionRecord.j(record);
            case 4:
                return ViewDefinitionRecord.s(record);
            case 5:
                return ViewDefinitionRecord.l(record);
            case 6:
                return ViewDefinitionRecord.n(record);
            case 7:
                return ViewDefinitionRecord.k(record);
            case 8:
                return ViewDefinitionRecord.a(record);
            case 9:
                return ViewDefinitionRecord.u(record);
            case 10:
                return ViewDefinitionRecord.q(record);
            case 11:
                return ViewDefinitionRecord.c(record);
            case 12:
                return ViewDefinitionRecord.v(record);
            case 13:
                return ViewDefinitionRecord.g(record);
            case 14:
                return ViewDefinitionRecord.e(record);
            case 15:
                return ViewDefinitionRecord.t(record);
            case 16:
                return ViewDefinitionRecord.f(record);
            case 17:
                return ViewDefinitionRecord.o(record);
            case 18:
                return ViewDefinitionRecord.i(record);
            case 19:
                return ViewDefinitionRecord.r(record);
            case 20:
                return ViewDefinitionRecord.m(record);
            default:
                return ViewDefinitionRecord.b(record);
        }
    }
}
