/*
 * Function over a 3D pie chart bean that takes a boxed Integer position: kind 0 returns the
 * existing series at that position, and any other kind inserts a new series there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;

public final class SerArrayFunction implements Function {
   public final int kind;
   public final CTPie3DChartImpl target;

   public SerArrayFunction(CTPie3DChartImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      CTPie3DChartImpl target = this.target;
      int position = (Integer) value;
      Object result;
      switch (kind) {
         case 0:
            result = target.getSerArray(position);
            break;
         default:
            result = target.insertNewSer(position);
      }

      return result;
   }
}
