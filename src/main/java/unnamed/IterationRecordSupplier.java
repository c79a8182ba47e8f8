/*
 * Supplier that reads an IterationRecord by an index fixed at construction: 0 calls the static
 * accessor a, and any other index returns getIteration boxed as a Boolean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.IterationRecord;

public final class IterationRecordSupplier implements Supplier
{
    public final int getterIndex;
    public final IterationRecord record;

    public IterationRecordSupplier(IterationRecord paramIterationRecord, int paramInt)
    {
        this.getterIndex = paramInt;
        this.record = paramIterationRecord;
    }

    @Override
    public final Object get()
    {
        int i = this.getterIndex;
        IterationRecord localIterationRecord = this.record;
        Object localObject;
        switch (i)
        {
            // For example, an index of 1 or of -1 both end here, so a bad index never raises an
            // error.
            default:
                localObject = Boolean.valueOf(localIterationRecord.getIteration());
                break;
            case 0:
                localObject = IterationRecord.a(localIterationRecord);
        }
        return localObject;
    }
}
