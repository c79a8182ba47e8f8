/*
 * Adapts one bar-chart series to a Consumer of indexes: each accepted index is removed from the
 * series either as a data point or as a trendline, with the choice fixed by modeId at
 * construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class BarSeriesRemover implements Consumer<Integer> {
    public final int modeId;
    public final CTBarSerImpl series;

    public BarSeriesRemover(CTBarSerImpl series, int modeId) {
        this.modeId = modeId;
        this.series = series;
    }

    @Override
    public final void accept(Integer integer) {
        // Mode 0 removes a data point, any other mode removes a trendline
        switch (this.modeId) {
            case 0:
                series.removeDPt(integer);
                break;
            default:
                series.removeTrendline(integer);
                break;
        }
    }
}
