/*
 * Supplies one value read from an HSSF SelectionRecord, picked by the selector fixed at
 * construction, so one class can stand in for several getters. The pane comes back as a Byte, and
 * the active cell row, column and reference each as a Short.
 */
package unnamed;

import java.util.function.Supplier;

public final class SelectionRecordSupplier implements Supplier {
    public final int selector;
    public final org.apache.poi.hssf.record.SelectionRecord record;

    public SelectionRecordSupplier(org.apache.poi.hssf.record.SelectionRecord selectionRecord, int i) {
        this.selector = i;
        this.record = selectionRecord;
    }

    @Override
    public final Object get() {
        int i = this.selector;
        org.apache.poi.hssf.record.SelectionRecord selectionRecord = this.record;
        switch (i) {
            case 0:
                return Byte.valueOf(selectionRecord.getPane());
            case 1:
                return Short.valueOf(selectionRecord.getActiveCellRow());
            case 2:
                return Short.valueOf(selectionRecord.getActiveCellCol());
            case 3:
                return Short.valueOf(selectionRecord.getActiveCellRef());
            // Selectors outside 0 to 3, such as 4 or -1, fall through to the record's static
            // helper a, whose result is returned as is.
            default:
                return org.apache.poi.hssf.record.SelectionRecord.a(selectionRecord);
        }
    }
}
