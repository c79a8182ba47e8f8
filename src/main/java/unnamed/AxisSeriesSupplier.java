/*
 * Exposes one field of a chart category/series axis record as a Supplier, with the field picked by
 * the kind passed to the constructor. Each get call reads the record again and returns the short
 * counts and the boolean flags boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.CategorySeriesAxisRecord;

public final class AxisSeriesSupplier implements Supplier {
    public final int kind;
    public final CategorySeriesAxisRecord record;

    public AxisSeriesSupplier(CategorySeriesAxisRecord categorySeriesAxisRecord, int i) {
        this.kind = i;
        this.record = categorySeriesAxisRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0 to 5 select specific fields; any other value, including a negative one, returns
        // the reversed flag. Example: kind 2 returns the tick-mark frequency.
        switch (this.kind) {
            case 0:
                return Short.valueOf(this.record.getCrossingPoint());
            case 1:
                return Short.valueOf(this.record.getLabelFrequency());
            case 2:
                return Short.valueOf(this.record.getTickMarkFrequency());
            case 3:
                return this.record.getOptions();
            case 4:
                return Boolean.valueOf(this.record.isValueAxisCrossing());
            case 5:
                return Boolean.valueOf(this.record.isCrossesFarRight());
            default:
                return Boolean.valueOf(this.record.isReversed());
        }
    }
}
