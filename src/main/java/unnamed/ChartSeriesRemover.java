/*
 * Removes one child element by index from an area chart series, taking the index as a boxed
 * Integer. Mode 0 removes error bars, mode 1 a data point, and any other mode a trendline.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;

public final class ChartSeriesRemover implements Consumer {
    public final CTAreaSerImpl series;
    public final int mode;

    public ChartSeriesRemover(CTAreaSerImpl cTAreaSerImpl, int i) {
        this.mode = i;
        this.series = cTAreaSerImpl;
    }

    @Override
    public void accept(Object obj) {
        // A null or non-Integer argument throws here, before anything is removed.
        int i = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                this.series.removeErrBars(i);
                return;
            case 1:
                this.series.removeDPt(i);
                return;
            default:
                this.series.removeTrendline(i);
                return;
        }
    }
}
