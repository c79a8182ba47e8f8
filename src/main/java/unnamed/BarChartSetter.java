/*
 * Adapts three indexed setters of a bar chart's XML bean to one BiConsumer, chosen by an operation
 * code fixed at construction: 0 sets a series, 1 sets an axis id, and any other code sets series
 * lines.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

public final class BarChartSetter implements BiConsumer {
    public final int operation;
    public final CTBarChartImpl chart;

    public BarChartSetter(CTBarChartImpl cTBarChartImpl, int i) {
        this.operation = i;
        this.chart = cTBarChartImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The first argument is unboxed as the array index. The second is cast to the type the
        // chosen setter needs, so a mismatched object throws ClassCastException.
        switch (this.operation) {
            case 0:
                this.chart.setSerArray(((Integer) obj).intValue(), (CTBarSer) obj2);
                break;
            case 1:
                this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
                break;
            default:
                this.chart.setSerLinesArray(((Integer) obj).intValue(), (CTChartLines) obj2);
                break;
        }
    }
}
