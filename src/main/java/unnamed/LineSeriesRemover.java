/*
 * Consumer that removes one entry by index from a chart line series: kind 0 removes a data point,
 * and any other kind removes a trendline.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;

public final class LineSeriesRemover implements Consumer {
    public final int kind;

    public LineSeriesRemover(CTLineSerImpl ctLineSer, int kind) {
        this.kind = kind;
        series = ctLineSer;
    }

    public final CTLineSerImpl series;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                // The argument must be an Integer: any other type throws ClassCastException, and
                // null throws NullPointerException when it is unboxed.
                series.removeDPt(((Integer) o).intValue());
                return;
            default:
                series.removeTrendline(((Integer) o).intValue());
                return;
        }
    }
}
