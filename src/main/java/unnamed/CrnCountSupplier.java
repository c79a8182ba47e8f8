/*
 * Supplier over a POI CRNCountRecord whose answer depends on a mode fixed at construction. Mode 0
 * yields the record's CRN count, and any other mode yields the result of the static
 * CRNCountRecord.a call on the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNCountRecord;

public final class CrnCountSupplier implements Supplier {

    public final int mode;
    public final CRNCountRecord record;

    public CrnCountSupplier(CRNCountRecord record, int mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = mode;
        CRNCountRecord record = this.record;
        switch (i) {
            case 0:
                return record.getNumberOfCRNs();
            default:
                return CRNCountRecord.a(record);
        }
    }
}
