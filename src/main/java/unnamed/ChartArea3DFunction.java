/*
 * Wraps four indexed operations of a 3D area chart's XML bean in one Function, picked by the
 * operation code: 0 reads an axis id, 1 inserts a new axis id, 2 reads a series, and any other
 * code inserts a new series. The argument must be an Integer index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class ChartArea3DFunction implements Function {
    public final int operation;
    public final CTArea3DChartImpl chart;

    public ChartArea3DFunction(CTArea3DChartImpl cTArea3DChartImpl, int i) {
        this.operation = i;
        this.chart = cTArea3DChartImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.operation) {
            case 0:
                return this.chart.getAxIdArray(((Integer) obj).intValue());
            case 1:
                return this.chart.insertNewAxId(((Integer) obj).intValue());
            case 2:
                return this.chart.getSerArray(((Integer) obj).intValue());
            default:
                return this.chart.insertNewSer(((Integer) obj).intValue());
        }
    }
}
