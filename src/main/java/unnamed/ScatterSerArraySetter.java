/*
 * Writes an element into an indexed array of a chart scatter series: mode 0 sets a data point and
 * any other mode sets error bars, with the key unboxed as the index.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

public final class ScatterSerArraySetter implements BiConsumer
{

  public final int mode;
  public final CTScatterSerImpl scatterSer;


  public ScatterSerArraySetter(CTScatterSerImpl scatterSer, int mode)
  {
    this.mode = mode;
    this.scatterSer = scatterSer;
  }


  @Override
  public final void accept(Object key, Object value)
  {
    int mode = this.mode;
    CTScatterSerImpl scatterSer = this.scatterSer;
    // A null key fails on unboxing, and the value must be the type the mode expects or the cast
    // throws ClassCastException.
    int index = (Integer) key;
    switch (mode)
    {
      case 0:
        scatterSer.setDPtArray(index, (CTDPt) value);
        break;
      default:
        scatterSer.setErrBarsArray(index, (CTErrBars) value);
    }
  }

}
