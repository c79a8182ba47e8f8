/*
 * Supplier that reads one field of a DataItemRecord through its static accessors, chosen by the
 * index fixed at construction. Nothing is cached: each get call reads the record again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.DataItemRecord;

public final class DataItemFieldSupplier implements Supplier
{
    public final int getterIndex;
    public final DataItemRecord record;

    public DataItemFieldSupplier(DataItemRecord paramDataItemRecord, int paramInt)
    {
        this.getterIndex = paramInt;
        this.record = paramDataItemRecord;
    }

    @Override
    public final Object get()
    {
        int i = this.getterIndex;
        DataItemRecord localDataItemRecord = this.record;
        Object localObject;
        switch (i)
        {
            // Index 0 maps to f, 1 to a, 2 to c, 3 to e and 4 to d. Any other value, negative ones
            // included, lands here and reads b.
            default:
                localObject = DataItemRecord.b(localDataItemRecord);
                break;
            case 4:
                localObject = DataItemRecord.d(localDataItemRecord);
                break;
            case 3:
                localObject = DataItemRecord.e(localDataItemRecord);
                break;
            case 2:
                localObject = DataItemRecord.c(localDataItemRecord);
                break;
            case 1:
                localObject = DataItemRecord.a(localDataItemRecord);
                break;
            case 0:
                localObject = DataItemRecord.f(localDataItemRecord);
        }
        return localObject;
    }
}
