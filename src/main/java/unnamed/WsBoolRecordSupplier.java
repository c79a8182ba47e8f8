package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.WSBoolRecord;

/**
 * Supplies one of the two option bytes of a {@link WSBoolRecord}, chosen by {@code kind}.
 */
public final class WsBoolRecordSupplier implements Supplier {
    /**
     * kind 0 returns getWSBool1. Any other value returns getWSBool2. The byte comes back boxed as
     * a Byte.
     */
    public final int kind;
    public final WSBoolRecord record;

    public WsBoolRecordSupplier(WSBoolRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte wsBool;
        switch (kind) {
            case 0:
                wsBool = record.getWSBool1();
                break;
            default:
                wsBool = record.getWSBool2();
                break;
        }
        return wsBool;
    }
}
