/*
 * Wraps an ExtendedColor together with a selector, so that one Supplier instance returns one
 * chosen property of the color each time it is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.ExtendedColor;

public final class ExtendedColorGetter implements Supplier {
    // Selects which color property is returned.
    public final int type;
    public final ExtendedColor color;

    public ExtendedColorGetter(ExtendedColor extendedColor, int type) {
        this.type = type;
        this.color = extendedColor;
    }

    @Override
    public final Object get() {
        int i = this.type;
        ExtendedColor extendedColor = this.color;
        // Selector 0 gives the type, 1 the tint, 2 the color index and 3 the RGBA value; any other
        // number gives the theme index.
        switch (i) {
            case 0:
                return extendedColor.getType();
            case 1:
                return extendedColor.getTint();
            case 2:
                return extendedColor.getColorIndex();
            case 3:
                return extendedColor.getRGBA();
            default:
                return extendedColor.getThemeIndex();
        }
    }
}
