/*
 * Returns, as a boxed Integer, how many color children of one kind a duotone effect element has.
 * The kind is picked by the mode fixed at construction: 0 sysClr, 1 scrgbClr, 2 prstClr, 3
 * srgbClr, 4 hslClr.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneColorCountSupplier implements Supplier {

    public final int mode;
    public final CTDuotoneEffectImpl duotoneEffect;

    public DuotoneColorCountSupplier( CTDuotoneEffectImpl impl , int i ) {
        this.mode = i;
        this.duotoneEffect = impl;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        CTDuotoneEffectImpl duotoneEffect = this.duotoneEffect;
        int count;

        switch ( mode ) {
        case 0:
            count = duotoneEffect.sizeOfSysClrArray();
            break;
        case 1:
            count = duotoneEffect.sizeOfScrgbClrArray();
            break;
        case 2:
            count = duotoneEffect.sizeOfPrstClrArray();
            break;
        case 3:
            count = duotoneEffect.sizeOfSrgbClrArray();
            break;
        case 4:
            count = duotoneEffect.sizeOfHslClrArray();
            break;
        // Every other mode, negative values included, counts schemeClr children. For example, mode
        // 9 returns sizeOfSchemeClrArray().
        default:
            count = duotoneEffect.sizeOfSchemeClrArray();
            break;
        }

        return count;
    }

}
