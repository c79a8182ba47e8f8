/*
 * Wraps one read of a chart AreaRecord as a Supplier; the constructor's kind fixes which property
 * is read.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AreaRecord;

public final class AreaRecordSupplier implements Supplier
{
    public final int kind;
    public final AreaRecord record;

    public AreaRecordSupplier(final AreaRecord record, final int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        // Kind 0 reads the format flags, 1 the stacked flag and 2 the percentage flag; any other
        // value, e.g. 3, reads the shadow flag.
        switch (this.kind) {
            default: {
                return this.record.isShadow();
            }
            case 0: {
                return this.record.getFormatFlags();
            }
            case 1: {
                return this.record.isStacked();
            }
            case 2: {
                return this.record.isDisplayAsPercentage();
            }
        }
    }
}
