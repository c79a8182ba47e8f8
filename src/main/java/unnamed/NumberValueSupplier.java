/*
 * Defers reading a NumberRecord until get is called: type 0 returns NumberRecord.a(record), and
 * any other type returns record.getValue(), with the value computed anew on every call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NumberRecord;

public final class NumberValueSupplier implements Supplier {
    public final int type;
    public final NumberRecord record;

    public NumberValueSupplier(NumberRecord record, int type) {
        this.type = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        int type = this.type;
        NumberRecord record = this.record;
        switch (type) {
            case 0:
                return NumberRecord.a(record);
            default:
                return record.getValue();
        }
    }
}
