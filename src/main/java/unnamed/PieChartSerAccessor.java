/*
 * Adapts series accessors of an of-pie chart bean to a Function taking an Integer index. Type 0
 * returns the series at that index, 1 inserts a new series there, 2 returns the series-lines
 * element, and any other value inserts new series lines.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class PieChartSerAccessor implements Function {
    public final int type;
    public final CTOfPieChartImpl chart;

    @Override // java.util.function.Function
    public final Object apply(Object onAction) {
        switch (this.type) {
            case 0:
                return this.chart.getSerArray(((Integer) onAction).intValue());
            case 1:
                return this.chart.insertNewSer(((Integer) onAction).intValue());
            case 2:
                return this.chart.getSerLinesArray(((Integer) onAction).intValue());
            default:
                return this.chart.insertNewSerLines(((Integer) onAction).intValue());
        }
    }

    public PieChartSerAccessor(CTOfPieChartImpl cTOfPieChartImpl, int ser) {
        this.type = ser;
        this.chart = cTOfPieChartImpl;
    }
}
