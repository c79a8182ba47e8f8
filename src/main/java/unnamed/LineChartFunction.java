/*
 * Function that maps an Integer position to a single call on a CTLineChartImpl. The index fixed at
 * construction chooses whether a series or an axis ID is read or inserted at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;

public final class LineChartFunction implements Function {
    public final int index;
    public final CTLineChartImpl chart;

    public LineChartFunction(CTLineChartImpl chart, int index) {
        this.index = index;
        this.chart = chart;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        int index = this.index;
        CTLineChartImpl chart = this.chart;
        int n = (Integer) t;
        switch (index) {
            // Every index other than 0, 1 or 2 inserts a new axis ID. Index 1 with argument 0
            // calls chart.insertNewSer(0).
            default:
                return chart.insertNewAxId(n);
            case 2:
                return chart.getAxIdArray(n);
            case 1:
                return chart.insertNewSer(n);
            case 0:
                return chart.getSerArray(n);
        }
    }
}
