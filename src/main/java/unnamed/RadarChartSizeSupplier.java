package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartSizeSupplier implements Supplier {
    public final CTRadarChartImpl chart;
    public final int selector;

    public RadarChartSizeSupplier(CTRadarChartImpl cTRadarChartImpl, int i) {
        this.selector = i;
        this.chart = cTRadarChartImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Selector 0 gives the axis-ID count; any other value gives the series count.
        return Integer.valueOf(this.selector == 0 ? this.chart.sizeOfAxIdArray() : this.chart.sizeOfSerArray());
    }
}
