/*
 * Deferred getter over one Escher textbox record fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherTextboxRecord;

public final class TextboxRecordSupplier implements Supplier {
    public final EscherTextboxRecord record;

    /**
     * 0 returns EscherTextboxRecord.b(record), 1 returns isContainerRecord() boxed as a Boolean,
     * and any other value returns getData(); each is evaluated when get runs.
     */
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return EscherTextboxRecord.b(record);
            case 1:
                return record.isContainerRecord();
            default:
                return record.getData();
        }
    }

    public TextboxRecordSupplier(EscherTextboxRecord record2, int i) {
        this.kind = i;
        record = record2;
    }
}
