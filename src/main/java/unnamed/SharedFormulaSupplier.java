/*
 * Supplier that reads one property of a SharedFormulaRecord when asked. fieldToAccess 0 returns
 * the range, and 1 and other values use two static accessors on the record class.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.SharedFormulaRecord;

public final class SharedFormulaSupplier implements Supplier {
    public final int fieldToAccess;
    public final SharedFormulaRecord record;

    public SharedFormulaSupplier(SharedFormulaRecord record, int fieldToAccess) {
        this.fieldToAccess = fieldToAccess;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (fieldToAccess) {
            case 0:
                return record.getRange();
            case 1:
                return SharedFormulaRecord.b(record);
            // Any fieldToAccess other than 0 or 1 lands here.
            default:
                return SharedFormulaRecord.a(record);
        }
    }
}
