/*
 * Supplies a count from a 3-D area chart element on each get call: kind 0 gives the number of axis
 * ids, and any other kind gives the number of series.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class ChartSizeSupplier implements Supplier {
    public final int kind;
    public final CTArea3DChartImpl chart;

    public ChartSizeSupplier(CTArea3DChartImpl cTArea3DChartImpl, int i) {
        this.kind = i;
        this.chart = cTArea3DChartImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.chart.sizeOfAxIdArray());
            default:
                return Integer.valueOf(this.chart.sizeOfSerArray());
        }
    }
}
