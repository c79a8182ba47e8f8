/*
 * Adapts a bubble chart's indexed setters to a BiConsumer that takes an Integer index and an
 * element. Kind 0 writes an axis id at that index, and every other kind writes a series.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

public final class BubbleChartSetter
  implements BiConsumer
{
  public final CTBubbleChartImpl chart;
  public final int kind;
  
  public BubbleChartSetter(CTBubbleChartImpl paramCTBubbleChartImpl, int paramInt)
  {
    kind = paramInt;
    chart = paramCTBubbleChartImpl;
  }
  
  public final void accept(Object paramObject1, Object paramObject2)
  {
    int i = kind;
    CTBubbleChartImpl localCTBubbleChartImpl = chart;
    // The first argument is unboxed as an Integer, so any other type throws ClassCastException
    // here.
    int j = ((Integer)paramObject1).intValue();
    switch (i)
    {
    default: 
      localCTBubbleChartImpl.setSerArray(j, (CTBubbleSer)paramObject2);
      return;
    case 0: 
      localCTBubbleChartImpl.setAxIdArray(j, (CTUnsignedInt)paramObject2);
      return;
    }
  }
}
