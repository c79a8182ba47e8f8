/*
 * Wraps a CTPresetColorImpl and a selector chosen at construction, and applies that selector to an
 * Integer position. Each case either reads the element of one child list at that position through
 * a getXArray call, or creates a new element there through an insertNewX call.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorFunction implements Function {
    /**
     * Picks the switch case in apply. Cases 0 to 28 are listed, and every other value, negative
     * ones included, falls through to insertNewBlue.
     */
    public final int index;
    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        CTPresetColorImpl impl = this.impl;
        // The argument must be an Integer: any other type throws ClassCastException, and null
        // throws NullPointerException when it is unboxed.
        int value = ((Integer) obj).intValue();
        return switch (index) {
            case 0 -> impl.getAlphaArray(value);
            case 1 -> impl.getGreenModArray(value);
            case 2 -> impl.insertNewGreenMod(value);
            case 3 -> impl.getHueModArray(value);
            case 4 -> impl.insertNewHueMod(value);
            case 5 -> impl.getGreenArray(value);
            case 6 -> impl.getRedModArray(value);
            case 7 -> impl.insertNewRedMod(value);
            case 8 -> impl.getInvArray(value);
            case 9 -> impl.insertNewInv(value);
            case 10 -> impl.getBlueModArray(value);
            case 11 -> impl.insertNewBlueMod(value);
            case 12 -> impl.getAlphaOffArray(value);
            case 13 -> impl.insertNewAlphaOff(value);
            case 14 -> impl.insertNewGreen(value);
            case 15 -> impl.getGammaArray(value);
            case 16 -> impl.insertNewGamma(value);
            case 17 -> impl.getShadeArray(value);
            case 18 -> impl.insertNewShade(value);
            case 19 -> impl.getLumArray(value);
            case 20 -> impl.insertNewLum(value);
            case 21 -> impl.getHueOffArray(value);
            case 22 -> impl.insertNewHueOff(value);
            case 23 -> impl.getTintArray(value);
            case 24 -> impl.insertNewTint(value);
            case 25 -> impl.insertNewAlpha(value);
            case 26 -> impl.getRedOffArray(value);
            case 27 -> impl.insertNewRedOff(value);
            case 28 -> impl.getBlueArray(value);
            default -> impl.insertNewBlue(value);
        };
    }

    /**
     * Both fields are final and set only here, so one instance always makes the same call on the
     * same element.
     */
    public PresetColorFunction(CTPresetColorImpl cTPresetColorImpl, int i) {
        this.index = i;
        this.impl = cTPresetColorImpl;
    }

    public final CTPresetColorImpl impl;
}
