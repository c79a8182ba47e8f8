/*
 * Presents a drawing record as a supplier: id 0 yields the record's data, and any other id yields
 * the static call a on the same record.
 */
package unnamed;

import org.apache.poi.hssf.record.DrawingRecord;

public final class DrawingRecordDataSupplier implements java.util.function.Supplier {
    public final int id;
    public final DrawingRecord record;

    public DrawingRecordDataSupplier(DrawingRecord record, int id){
        this.id = id;
        this.record = record;
    }
    @Override
    public Object get() {
        switch (id){
            case 0:
                return record.getRecordData();
            default:
                return DrawingRecord.a(record);
        }
    }
}
