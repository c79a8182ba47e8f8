/*
 * Exposes one property of an Apache POI RowRecord through Supplier.get(), with kind, fixed at
 * construction, choosing which getter runs. Each call reads the record again, so later changes to
 * the record show up.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RowRecord;

public final class RowRecordSupplier implements Supplier {
    public final int kind;
    public final RowRecord record;

    public RowRecordSupplier(RowRecord rowRecord, int i) {
        this.kind = i;
        this.record = rowRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0 to 8 each map to one getter; any other kind, negatives included, returns
        // getXFIndex(), and primitive results come back boxed.
        switch (this.kind) {
            case 0:
                return this.record.getRowNumber();
            case 1:
                return this.record.getFirstCol();
            case 2:
                return this.record.getLastCol();
            case 3:
                return this.record.getHeight();
            case 4:
                return this.record.getOptimize();
            case 5:
                return RowRecord.a(this.record);
            case 6:
                return this.record.getOptionFlags();
            case 7:
                return this.record.getOutlineLevel();
            case 8:
                return this.record.getOptionFlags2();
            default:
                return this.record.getXFIndex();
        }
    }
}
