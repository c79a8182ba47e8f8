/*
 * Sets one indexed child of an of-pie chart element, acting as a BiConsumer of an Integer index
 * and the new value. Mode 0 replaces a series (CTPieSer), and any other mode replaces a
 * series-lines entry (CTChartLines).
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class OfPieSeriesSetter
implements BiConsumer {
    public final int mode;
    public final CTOfPieChartImpl impl;

    public OfPieSeriesSetter(CTOfPieChartImpl cTOfPieChartImpl, int n) {
        this.mode = n;
        this.impl = cTOfPieChartImpl;
    }

    @Override
    public final void accept(Object object, Object object2) {
        int n = this.mode;
        CTOfPieChartImpl cTOfPieChartImpl = this.impl;
        // The first argument must be an Integer, and the second must match the element type for
        // the mode, or a cast fails.
        int index = (Integer)object;
        switch (n) {
            default: {
                cTOfPieChartImpl.setSerLinesArray(index, (CTChartLines)object2);
                return;
            }
            case 0: 
        }
        cTOfPieChartImpl.setSerArray(index, (CTPieSer)object2);
    }
}
