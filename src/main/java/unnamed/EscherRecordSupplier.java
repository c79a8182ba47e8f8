/*
 * Supplies one header field of an EscherRecord as a boxed value, chosen by a selector fixed at
 * construction. Record id, version, instance and options come back as Short, and the record size
 * as Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherRecord;

public final class EscherRecordSupplier implements Supplier {
    public final int selector;
    public final EscherRecord record;

    public EscherRecordSupplier(EscherRecord escherRecord, int selector) {
        this.selector = selector;
        this.record = escherRecord;
    }

    @Override
    public final Object get() {
        int i = this.selector;
        EscherRecord escherRecord = this.record;
        switch (i) {
            case 0:
                return Short.valueOf(escherRecord.getRecordId());
            case 1:
                return Short.valueOf(escherRecord.getVersion());
            case 2:
                return Short.valueOf(escherRecord.getInstance());
            case 3:
                return Short.valueOf(escherRecord.getOptions());
            // Any selector outside 0 to 3, negatives included, falls through here. For example,
            // selector 7 returns getRecordSize().
            default:
                return Integer.valueOf(escherRecord.getRecordSize());
        }
    }
}
