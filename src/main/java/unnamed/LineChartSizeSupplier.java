/*
 * Supplies a count from a 3-D line chart element when get is called: kind 0 gives the number of
 * axis id entries and any other kind the number of series entries, boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;

public final class LineChartSizeSupplier implements Supplier {
    public final CTLine3DChartImpl chart;
    public final int kind;

    public LineChartSizeSupplier(CTLine3DChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        CTLine3DChartImpl target = this.chart;
        // Read on every get call, so later changes to the chart show up.
        switch (kind) {
            case 0: {
                return target.sizeOfAxIdArray();
            }
            default: {
                return target.sizeOfSerArray();
            }
        }
    }
}
