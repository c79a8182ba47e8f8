/*
 * Adapts one bar-chart series to a Function over an integer index. The operation code fixed at
 * construction picks the call: 0 gets a data point, 1 inserts a new data point, 2 gets a
 * trendline, and any other code inserts a new trendline.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class BarSerAccessor implements Function {
    public final int operation;
    public final CTBarSerImpl series;

    public BarSerAccessor(CTBarSerImpl series, int operation) {
        this.operation = operation;
        this.series = series;
    }

    @Override
    public final Object apply(Object obj) {
        int operation = this.operation;
        CTBarSerImpl series = this.series;
        // The argument must be an Integer; a null or another type fails here.
        int index = (Integer) obj;
        switch (operation) {
            case 0:
                return series.getDPtArray(index);
            case 1:
                return series.insertNewDPt(index);
            case 2:
                return series.getTrendlineArray(index);
            default:
                return series.insertNewTrendline(index);
        }
    }
}
