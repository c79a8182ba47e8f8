/*
 * Exposes one accessor of a DrawingML scheme color as a Function. A fixed selector picks a get or
 * insertNew method on the wrapped CTSchemeColorImpl, and apply passes it the Integer argument as
 * an index, returning the read or newly inserted element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSchemeColorImpl;

public final class SchemeColorFunction implements Function {
    /**
     * Codes 0 to 28 are listed, and anything else reaches insertNewSatMod. Matching get and insert
     * codes are often far apart, e.g. lum reads at 0 but inserts at 25, and redOff reads at 5 but
     * inserts at 14.
     */
    public final int selector;
    public final CTSchemeColorImpl impl;

    public SchemeColorFunction(CTSchemeColorImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object p1) {
        // Null or non-Integer arguments fail here, before the color is touched.
        int index = ((Integer)p1).intValue();
        // For example, selector 5 with argument 1 returns the second redOff element, while
        // selector 14 with argument 1 inserts a new redOff at that position and returns it.
        switch (selector) {
            case 0:
            return impl.getLumArray(index);
            case 1:
            return impl.getHueOffArray(index);
            case 2:
            return impl.insertNewHueOff(index);
            case 3:
            return impl.getAlphaModArray(index);
            case 4:
            return impl.insertNewAlphaMod(index);
            case 5:
            return impl.getRedOffArray(index);
            case 6:
            return impl.getSatArray(index);
            case 7:
            return impl.insertNewSat(index);
            case 8:
            return impl.getAlphaOffArray(index);
            case 9:
            return impl.insertNewAlphaOff(index);
            case 10:
            return impl.getGammaArray(index);
            case 11:
            return impl.insertNewGamma(index);
            case 12:
            return impl.getRedModArray(index);
            case 13:
            return impl.insertNewRedMod(index);
            case 14:
            return impl.insertNewRedOff(index);
            case 15:
            return impl.getBlueModArray(index);
            case 16:
            return impl.insertNewBlueMod(index);
            case 17:
            return impl.getShadeArray(index);
            case 18:
            return impl.insertNewShade(index);
            case 19:
            return impl.getInvGammaArray(index);
            case 20:
            return impl.insertNewInvGamma(index);
            case 21:
            return impl.getBlueArray(index);
            case 22:
            return impl.insertNewBlue(index);
            case 23:
            return impl.getAlphaArray(index);
            case 24:
            return impl.insertNewAlpha(index);
            case 25:
            return impl.insertNewLum(index);
            case 26:
            return impl.getBlueOffArray(index);
            case 27:
            return impl.insertNewBlueOff(index);
            case 28:
            return impl.getSatModArray(index);
            default:
            return impl.insertNewSatMod(index);
        }
    }
}
