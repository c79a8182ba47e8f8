/*
 * Defers a DSFRecord read to get(): mode 0 returns DSFRecord.a for the record, and any other mode
 * returns the boxed result of isBiff5BookStreamPresent.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DSFRecord;

public final class DsfRecordSupplier
implements Supplier {
    public final int mode;
    public final DSFRecord record;

    public DsfRecordSupplier(DSFRecord dSFRecord, int n) {
        this.mode = n;
        this.record = dSFRecord;
    }

    @Override
    public final Object get() {
        int n = this.mode;
        Object object = this.record;
        if (n != 0) {
            return ((DSFRecord)object).isBiff5BookStreamPresent();
        }
        return DSFRecord.a((DSFRecord)object);
    }
}
