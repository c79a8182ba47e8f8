/*
 * Supplier that reads one property of an IconMultiStateFormatting record, chosen by the kind fixed
 * at construction: 0 gives the icon set, 1 and 2 give the icon-only and reversed flags as
 * Booleans, and any other value gives the thresholds.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.IconMultiStateFormatting;

public final class IconFormattingGetter implements Supplier {
    public final int kind;

    public IconFormattingGetter(IconMultiStateFormatting iconMultiStateFormatting, int kind) {
        this.kind = kind;
        formatting = iconMultiStateFormatting;
    }

    public final IconMultiStateFormatting formatting;

    @Override
    public final Object get() {
        Object rv;
        // Any kind outside 0 to 2, including negative values, falls through to the thresholds.
        switch (kind) {
            case 0:
                rv = formatting.getIconSet();
                break;
            case 1:
                rv = Boolean.valueOf(formatting.isIconOnly());
                break;
            case 2:
                rv = Boolean.valueOf(formatting.isReversed());
                break;
            default:
                rv = formatting.getThresholds();
                break;
        }
        return rv;
    }
}
