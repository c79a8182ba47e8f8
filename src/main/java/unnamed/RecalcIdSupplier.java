/*
 * Puts off a read of a RecalcIdRecord until get is called. kind 0 returns
 * RecalcIdRecord.a(record), and every other kind returns getEngineId(). Each call reads the record
 * again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RecalcIdRecord;

public final class RecalcIdSupplier implements Supplier<Object> {
    public final RecalcIdRecord record;
    public final int kind;
    public RecalcIdSupplier(RecalcIdRecord record, int kind)
    {
        this.kind = kind;
        this.record = record;
    }
    @Override
    public Object get()
    {
        int kind = this.kind;
        RecalcIdRecord record = this.record;
        switch(kind)
        {
            case 0:
                return RecalcIdRecord.a(record);
            default:
                return record.getEngineId();
        }
    }
}
