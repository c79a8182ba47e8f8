/*
 * Wraps an AxisOptionsRecord as a Supplier whose int kind, fixed at construction, picks which
 * short field get() boxes and returns. The record is read afresh on every call, so later changes
 * to it show up.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AxisOptionsRecord;

public final class AxisOptionsSupplier implements Supplier {
    public final int kind;
    public final AxisOptionsRecord record;

    public AxisOptionsSupplier(AxisOptionsRecord axisOptionsRecord, int kind) {
        this.kind = kind;
        this.record = axisOptionsRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        AxisOptionsRecord axisOptionsRecord = this.record;
        // Kinds 0 to 7 map in order to the getters below; any other value, such as 8 or -1, falls
        // to the default and returns the options field.
        switch (kind) {
            case 0:
                return Short.valueOf(axisOptionsRecord.getMinimumCategory());
            case 1:
                return Short.valueOf(axisOptionsRecord.getMaximumCategory());
            case 2:
                return Short.valueOf(axisOptionsRecord.getMajorUnitValue());
            case 3:
                return Short.valueOf(axisOptionsRecord.getMajorUnit());
            case 4:
                return Short.valueOf(axisOptionsRecord.getMinorUnitValue());
            case 5:
                return Short.valueOf(axisOptionsRecord.getMinorUnit());
            case 6:
                return Short.valueOf(axisOptionsRecord.getBaseUnit());
            case 7:
                return Short.valueOf(axisOptionsRecord.getCrossingPoint());
            default:
                return Short.valueOf(axisOptionsRecord.getOptions());
        }
    }
}
