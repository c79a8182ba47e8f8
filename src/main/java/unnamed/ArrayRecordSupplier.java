/*
 * Supplies one value derived from a wrapped ArrayRecord, picked by kind: kind 0 returns
 * getRange(), kinds 1 and 2 call static ArrayRecord helpers, and every other kind falls to a third
 * helper.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ArrayRecord;

public final class ArrayRecordSupplier implements Supplier {
    public final ArrayRecord record;
    public final int kind;

    public ArrayRecordSupplier(ArrayRecord record, int type) {
        this.kind = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        return switch(this.kind) {
            case 0 -> this.record.getRange();
            case 1 -> ArrayRecord.b(this.record);
            case 2 -> ArrayRecord.a(this.record);
            default -> ArrayRecord.c(this.record);
        };
    }
}
