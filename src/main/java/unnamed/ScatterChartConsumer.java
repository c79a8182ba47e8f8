/*
 * Consumer that removes the child at the given Integer index from a scatter chart element: opcode
 * 0 removes a series, and any other opcode removes an axis id.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

public final class ScatterChartConsumer implements Consumer {
    public final int opcode;
    public final CTScatterChartImpl target;

    public ScatterChartConsumer(CTScatterChartImpl scatterChart, int opcode) {
        this.opcode = opcode;
        this.target = scatterChart;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.opcode) {
            case 0:
                // Unboxing means a null index throws NullPointerException before anything is
                // removed.
                this.target.removeSer(((Integer) obj).intValue());
                return;
            default:
                this.target.removeAxId(((Integer) obj).intValue());
                return;
        }
    }
}
