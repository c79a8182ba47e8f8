/*
 * Exposes one of four static accessors on a ChartEndObjectRecord as a Supplier, picked by the kind
 * given to the constructor. Kinds 0, 1 and 2 pick fixed accessors, and any other value falls to
 * the default one.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartEndObjectRecord;

public final class ChartEndObjectSupplier
  implements Supplier
{
  public final int kind;
  public final ChartEndObjectRecord record;
  
  public ChartEndObjectSupplier(ChartEndObjectRecord paramChartEndObjectRecord, int paramInt)
  {
    kind = paramInt;
    record = paramChartEndObjectRecord;
  }
  
  public final Object get()
  {
    int i = kind;
    ChartEndObjectRecord localChartEndObjectRecord = record;
    // The accessor runs again on every get call, not once at construction.
    switch (i)
    {
    default: 
      return ChartEndObjectRecord.d(localChartEndObjectRecord);
    case 2: 
      return ChartEndObjectRecord.a(localChartEndObjectRecord);
    case 1: 
      return ChartEndObjectRecord.b(localChartEndObjectRecord);
    case 0: 
      return ChartEndObjectRecord.c(localChartEndObjectRecord);
    }
  }
}
