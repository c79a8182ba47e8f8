/*
 * Supplies a count from a CTSurfaceChartImpl on each get(): mode 0 gives the axis-ID array size,
 * any other mode the series array size, boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartSupplier implements Supplier {
    public final int mode;
    public final CTSurfaceChartImpl chart;

    public SurfaceChartSupplier(CTSurfaceChartImpl chart, int mode) {
        super();
        this.chart = chart;
        this.mode = mode;
    }

    @Override
    public final Object get() {
        final CTSurfaceChartImpl chart = this.chart;
        return switch (mode) {
            case 0 -> chart.sizeOfAxIdArray();
            default -> chart.sizeOfSerArray();
        };
    }
}
