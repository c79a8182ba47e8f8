/*
 * Adapts an integer index consumer to a surface chart: each accepted Integer removes either the
 * axis ID or the series at that index, chosen by mode.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class AxisOrSeriesRemover implements Consumer {
    public final int mode;
    public final CTSurfaceChartImpl chart;

    public AxisOrSeriesRemover(CTSurfaceChartImpl cTSurfaceChartImpl, int i) {
        this.mode = i;
        this.chart = cTSurfaceChartImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        CTSurfaceChartImpl cTSurfaceChartImpl = this.chart;
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException.
        int i2 = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                cTSurfaceChartImpl.removeAxId(i2);
                break;
            default:
                cTSurfaceChartImpl.removeSer(i2);
                break;
        }
    }
}
