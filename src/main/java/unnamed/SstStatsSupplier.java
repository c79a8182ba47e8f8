/*
 * Returns one value read from a shared-string table record, chosen by the kind given at
 * construction. Kinds 0 and 1 return counts boxed as Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.SSTRecord;

public final class SstStatsSupplier implements Supplier {

    public final int kind;
    public final SSTRecord record;

    public SstStatsSupplier(SSTRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        int number = kind;
        SSTRecord r = record;
        int value;

        // Kind 2 and every other kind return the static helpers' result directly, with no boxing
        // step.
        switch (number) {
            case 0:
                value = r.getNumStrings();
                break;
            case 1:
                value = r.getNumUniqueStrings();
                break;
            case 2:
                return SSTRecord.b(r);
            default:
                return SSTRecord.a(r);

        }
        return value;
    }

}
