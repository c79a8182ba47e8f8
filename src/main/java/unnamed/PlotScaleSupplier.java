/*
 * Supplies one scale from a chart plot-growth record as a boxed Integer: the horizontal scale when
 * type is 0, and the vertical scale for any other type.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.PlotGrowthRecord;

public final class PlotScaleSupplier implements Supplier {
    public final PlotGrowthRecord r;
    public final int type;

    public PlotScaleSupplier(PlotGrowthRecord plotGrowthRecord, int i) {
        this.type = i;
        this.r = plotGrowthRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return Integer.valueOf(this.type != 0 ? this.r.getVerticalScale() : this.r.getHorizontalScale());
    }
}
