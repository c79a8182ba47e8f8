/*
 * Wraps one CatLabRecord as a Supplier whose get calls one of the record's static accessors,
 * chosen by kind: 0 calls a, 1 calls e, 2 calls f, 3 calls d, 4 calls c, and any other value calls
 * b. kind is fixed at construction, so every get on an instance uses the same accessor.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.CatLabRecord;

public final class CatLabSupplier implements Supplier {

    public final int kind;
    public final CatLabRecord record;

    public CatLabSupplier(CatLabRecord record, int kind) {
        super();
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        CatLabRecord record;
        Object value;
        switch (this.kind) {
            case 0:
                record = this.record;
                value = CatLabRecord.a(record);
                break;
            case 1:
                record = this.record;
                value = CatLabRecord.e(record);
                break;
            case 2:
                record = this.record;
                value = CatLabRecord.f(record);
                break;
            case 3:
                record = this.record;
                value = CatLabRecord.d(record);
                break;
            case 4:
                record = this.record;
                value = CatLabRecord.c(record);
                break;
            // Negative kinds and kinds above 4 also land here.
            default:
                record = this.record;
                value = CatLabRecord.b(record);
        }

        return value;
    }
}
