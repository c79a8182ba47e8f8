/*
 * A Supplier over one ExternalNameRecord whose get picks a value by kind: 0 calls the static
 * accessor b, 1 returns getIx, and any other kind returns getText. kind is fixed, so repeated
 * calls on an instance always read the same value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExternalNameRecord;

public final class ExternalNameSupplier implements Supplier {

    public final int kind;
    public final ExternalNameRecord record;

    public ExternalNameSupplier(ExternalNameRecord record, int kind) {
        super();
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        ExternalNameRecord record;
        Object value;
        switch (this.kind) {
            case 0:
                record = this.record;
                value = ExternalNameRecord.b(record);
                break;
            case 1:
                record = this.record;
                value = record.getIx();
                break;
            default:
                record = this.record;
                value = record.getText();
        }

        return value;
    }
}
