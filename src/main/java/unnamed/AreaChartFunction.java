/*
 * Adapts one of four indexed operations on a CTAreaChartImpl to a Function that takes an Integer
 * index; the kind fixed at construction picks the operation.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class AreaChartFunction implements Function {
    public final int kind;
    public final CTAreaChartImpl chart;
    public AreaChartFunction(CTAreaChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object apply(Object param) {
        int kind = this.kind;
        CTAreaChartImpl target = this.chart;
        int input = ((Integer) param).intValue();
        // Kind 0 reads a series, 1 inserts a new series, and 2 reads an axis id; any other kind
        // inserts a new axis id. A null argument fails when it is unboxed.
        switch (kind) {
            case 0:
                return target.getSerArray(input);
            case 1:
                return target.insertNewSer(input);
            case 2:
                return target.getAxIdArray(input);
            default:
                return target.insertNewAxId(input);
        }
    }
}
