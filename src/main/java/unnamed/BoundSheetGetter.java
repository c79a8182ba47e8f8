/*
 * Reads one property of a BoundSheetRecord on demand, with kind picking which one: the BOF
 * position, the results of BoundSheetRecord.a and c, the sheet name, or the hidden or very-hidden
 * flag.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.BoundSheetRecord;

public final class BoundSheetGetter implements Supplier {
    public final int kind;
    public final BoundSheetRecord record;

    public BoundSheetGetter(BoundSheetRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        BoundSheetRecord record = this.record;
        // Int results are boxed as Integer and flags as Boolean; kinds 0 to 4 are matched exactly,
        // and any other kind, including a negative one, returns the very-hidden flag.
        switch (kind) {
            case 0:
                return Integer.valueOf(record.getPositionOfBof());
            case 1:
                return Integer.valueOf(BoundSheetRecord.a(record));
            case 2:
                return Integer.valueOf(BoundSheetRecord.c(record));
            case 3:
                return record.getSheetname();
            case 4:
                return Boolean.valueOf(record.isHidden());
            default:
                return Boolean.valueOf(record.isVeryHidden());
        }
    }
}
