/*
 * Presents a scatter-chart element as a supplier of a count: id 0 yields how many series it holds,
 * any other id how many axis ids, boxed as Integer.
 */
package unnamed;

import java.util.function.Supplier;

public final class ScatterChartSizeSupplier implements Supplier {
    public final int id;
    public final org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl chart;

    public ScatterChartSizeSupplier(org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl chart, int id){
        this.id = id;
        this.chart = chart;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return chart.sizeOfSerArray();
            default:
                return chart.sizeOfAxIdArray();
        }
    }
}
