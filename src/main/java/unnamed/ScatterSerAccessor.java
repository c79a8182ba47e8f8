/*
 * A Function from a boxed Integer index to an element of the held CTScatterSerImpl. The mode picks
 * the kind (error bars, data point or trendline) and whether to read the existing element or
 * insert a new one at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

public final class ScatterSerAccessor implements Function {

    public final int mode;
    public final CTScatterSerImpl scatterSer;

    public ScatterSerAccessor(CTScatterSerImpl impl, int mode) {
        this.mode = mode;
        this.scatterSer = impl;
    }

    public final Object apply(Object value) {
        int mode = this.mode;
        CTScatterSerImpl scatterSer = this.scatterSer;
        int index = (Integer)value;
        // Modes 0, 1 and 4 read existing error bars, data points and trendlines; modes 2 and 3 and
        // any other mode insert a new data point, error bars and trendline.
        switch (mode) {
            case 0 :
                return scatterSer.getErrBarsArray(index);
            case 1 :
                return scatterSer.getDPtArray(index);
            case 2 :
                return scatterSer.insertNewDPt(index);
            case 3 :
                return scatterSer.insertNewErrBars(index);
            case 4 :
                return scatterSer.getTrendlineArray(index);
            default :
                return scatterSer.insertNewTrendline(index);
        }
    }

}
