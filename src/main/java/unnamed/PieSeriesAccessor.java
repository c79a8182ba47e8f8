/*
 * Maps an Integer index to a data-point element of a pie chart series: selector 0 reads the
 * existing point at that index, and any other selector inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;

public final class PieSeriesAccessor implements Function {
    public final CTPieSerImpl impl;
    public final int selector;

    public PieSeriesAccessor(CTPieSerImpl cTPieSerImpl, int i) {
        this.selector = i;
        this.impl = cTPieSerImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (selector) {
            case 0:
                return this.impl.getDPtArray(intValue);
            default:
                return this.impl.insertNewDPt(intValue);
        }
    }
}
