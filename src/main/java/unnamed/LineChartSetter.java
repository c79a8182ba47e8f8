/*
 * Adapts a line chart's indexed setters to a BiConsumer that takes an Integer position and a
 * value: kind 0 stores a series at that position, and any other kind stores an axis ID there. The
 * value is cast to the type that kind needs, so a mismatched pair fails with a ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;

public final class LineChartSetter implements BiConsumer {
    public final int kind;
    public final CTLineChartImpl chart;

    public LineChartSetter(CTLineChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final void accept(Object index, Object value) {
        // A null index fails on unboxing before any setter runs.
        int position = (Integer) index;
        switch (this.kind) {
            case 0: {
                CTLineSer series = (CTLineSer) value;
                CTLineChartImpl chart = this.chart;
                chart.setSerArray(position, series);
                return;
            }
            default: {
                CTUnsignedInt axisId = (CTUnsignedInt) value;
                CTLineChartImpl chart = this.chart;
                chart.setAxIdArray(position, axisId);
                return;
            }
        }
    }
}
