/*
 * Exposes a radar chart series' data points as an index function: kind 0 reads the point at the
 * Integer index, and any other kind inserts a new point there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;

public final class RadarDataPointAccessor implements Function {
    public final int kind;
    public final CTRadarSerImpl series;

    public RadarDataPointAccessor(CTRadarSerImpl impl, int i) {
        this.kind = i;
        this.series = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTRadarSerImpl impl = this.series;
        int i2 = (Integer) obj;
        switch (i) {
            case 0:
                return impl.getDPtArray(i2);
            default:
                return impl.insertNewDPt(i2);
        }
    }
}
