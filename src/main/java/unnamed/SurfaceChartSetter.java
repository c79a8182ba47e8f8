/*
 * Sets one entry of an indexed array on a 3D surface chart element; the two BiConsumer arguments
 * are the index and the new value, and the kind fixed at construction chooses the array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

public final class SurfaceChartSetter implements BiConsumer {
    public final int kind;
    public final CTSurface3DChartImpl chart;

    public SurfaceChartSetter(CTSurface3DChartImpl cTSurface3DChartImpl, int i) {
        this.kind = i;
        this.chart = cTSurface3DChartImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Kind 0 replaces an axis id and every other kind replaces a series. The first argument
        // must be an Integer and the second the matching element type, or a ClassCastException is
        // thrown.
        switch (this.kind) {
            case 0:
                this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
                return;
            default:
                this.chart.setSerArray(((Integer) obj).intValue(), (CTSurfaceSer) obj2);
                return;
        }
    }
}
