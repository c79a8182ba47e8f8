/*
 * Exposes one property of a ColorGradientFormatting through Supplier, chosen by kind: 0 the
 * clamp-to-curve flag, 1 the applies-to-background flag, 2 the thresholds, and any other value the
 * colors.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.ColorGradientFormatting;

public final class ColorGradientSupplier implements Supplier {
    public final int kind;
    public final ColorGradientFormatting formatting;

    public ColorGradientSupplier(ColorGradientFormatting colorGradientFormatting, int i) {
        this.kind = i;
        this.formatting = colorGradientFormatting;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Booleans are boxed so that every case returns an Object.
                return Boolean.valueOf(this.formatting.isClampToCurve());
            case 1:
                return Boolean.valueOf(this.formatting.isAppliesToBackground());
            case 2:
                return this.formatting.getThresholds();
            default:
                return this.formatting.getColors();
        }
    }
}
