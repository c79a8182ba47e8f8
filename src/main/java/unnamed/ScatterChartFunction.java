/*
 * Function over an integer index that reads or creates series and axis-id elements of a
 * CTScatterChartImpl. kind chooses the operation: 0 reads a series, 1 inserts a new series, 2
 * reads an axis id, and any other value inserts a new axis id.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

public final class ScatterChartFunction implements Function {
    public final int kind;
    public final CTScatterChartImpl scatterChart;

    public ScatterChartFunction(final CTScatterChartImpl scatterChart, final int kind) {
        this.kind = kind;
        this.scatterChart = scatterChart;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        final CTScatterChartImpl scatterChart = this.scatterChart;
        // The input must be a non-null Integer; anything else throws ClassCastException, and null
        // throws NullPointerException during unboxing.
        final int intValue = ((Integer)o).intValue();
        switch (kind) {
            case 0: {
                return scatterChart.getSerArray(intValue);
            }
            case 1: {
                return scatterChart.insertNewSer(intValue);
            }
            case 2: {
                return scatterChart.getAxIdArray(intValue);
            }
            default: {
                return scatterChart.insertNewAxId(intValue);
            }
        }
    }
}
