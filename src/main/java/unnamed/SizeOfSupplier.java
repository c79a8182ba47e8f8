/*
 * Puts off reading one of nine element counts from a CTRPrOriginalImpl until get is called, and
 * kind picks which count. Kinds 0 to 7 map in order to outline, bCs, rFonts, rtl, shd, snapToGrid,
 * em and color. Any other value, negatives included, falls through to strike. Each call counts
 * again, so the result matches the element as it stands at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class SizeOfSupplier implements Supplier<Integer> {
    public final CTRPrOriginalImpl impl;
    public final int kind;
    public SizeOfSupplier(CTRPrOriginalImpl impl, int kind)
    {
        this.kind = kind;
        this.impl = impl;
    }
    @Override
    public Integer get()
    {
        int kind = this.kind;
        CTRPrOriginalImpl impl = this.impl;
        switch(kind)
        {
            case 0:
                return impl.sizeOfOutlineArray();
            case 1:
                return impl.sizeOfBCsArray();
            case 2:
                return impl.sizeOfRFontsArray();
            case 3:
                return impl.sizeOfRtlArray();
            case 4:
                return impl.sizeOfShdArray();
            case 5:
                return impl.sizeOfSnapToGridArray();
            case 6:
                return impl.sizeOfEmArray();
            case 7:
                return impl.sizeOfColorArray();
            default:
                return impl.sizeOfStrikeArray();
        }
    }
}
