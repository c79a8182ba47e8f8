/*
 * A Supplier that returns one of five values computed from the held DrawingSelectionRecord, with
 * the int mode picking which static accessor runs.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DrawingSelectionRecord;

public final class DrawingSelectionGetter implements Supplier {

    public final int mode;
    public final DrawingSelectionRecord record;

    public DrawingSelectionGetter(DrawingSelectionRecord record, int mode) {
        this.mode = mode;
        this.record = record;
    }

    public final Object get() {
        int mode = this.mode;
        DrawingSelectionRecord record = this.record;
        // Mode 0 maps to a, 1 to b, 2 to e and 3 to d; mode 4 and any unlisted value, negative
        // included, goes to c.
        switch (mode) {
            case 0 :
                return DrawingSelectionRecord.a(record);
            case 1 :
                return DrawingSelectionRecord.b(record);
            case 2 :
                return DrawingSelectionRecord.e(record);
            case 3 :
                return DrawingSelectionRecord.d(record);
            default :
                return DrawingSelectionRecord.c(record);
        }
    }

}
