package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;

/**
 * Maps a legend entry index to an entry of the wrapped chart legend, reading or inserting
 * depending on mode.
 */
public final class LegendEntryFunction implements Function {

    public final int mode;
    public final CTLegendImpl legend;

    public LegendEntryFunction(CTLegendImpl legend, int mode) {
        this.mode = mode;
        this.legend = legend;
    }

    // mode 0 reads the legend entry at the index, any other mode inserts a new one there
    @Override
    public Object apply(Object index) {
        // The argument must be an Integer; null throws here during unboxing.
        int position = (Integer) index;
        switch (this.mode) {
            case 0:
                return this.legend.getLegendEntryArray(position);
            default:
                return this.legend.insertNewLegendEntry(position);
        }
    }
}
