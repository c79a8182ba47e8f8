/*
 * Adapts a CTArea3DChartImpl to a BiConsumer of (index, element), so a caller can write chart
 * array entries by position. Kind 0 writes axis ids, and any other kind writes area series.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartConsumer implements BiConsumer {

    public final int kind;
    public final CTArea3DChartImpl chart;

    public Area3DChartConsumer(CTArea3DChartImpl chart, int kind) {
        super();
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTArea3DChartImpl chart = this.chart;
        // The index must be an Integer, because unboxing a null index throws NullPointerException.
        // An element of the wrong type fails its cast with ClassCastException.
        int position = (Integer) index;
        switch (this.kind) {
            case 0:
                chart.setAxIdArray(position, (CTUnsignedInt) value);
                return;
            default:
                chart.setSerArray(position, (CTAreaSer) value);
                return;
        }

    }
}
