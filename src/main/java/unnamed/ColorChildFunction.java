/*
 * Wraps an sRGB color element as a Function from an Integer index to a child color-transform
 * element, with the opcode fixed at construction choosing which child list to read or insert into.
 * Opcodes are not grouped by child kind: most get/insert pairs sit next to each other, but some
 * are split, such as inv at 0 and 25 and red at 5 and 14. Every branch unboxes the argument, so a
 * non-Integer throws ClassCastException and null throws NullPointerException.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSRgbColorImpl;

public final class ColorChildFunction implements Function {
    public final int opcode;
    public final CTSRgbColorImpl target;

    public ColorChildFunction(CTSRgbColorImpl color, int opcode) {
        this.opcode = opcode;
        this.target = color;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.opcode) {
            // getInv only reads; the matching insertNewInv is opcode 25, so a caller pairing a
            // read and an insert of inv children must use both numbers.
            case 0:
                return this.target.getInvArray(((Integer) obj).intValue());
            case 1:
                return this.target.getHueModArray(((Integer) obj).intValue());
            case 2:
                return this.target.insertNewHueMod(((Integer) obj).intValue());
            case 3:
                return this.target.getBlueOffArray(((Integer) obj).intValue());
            case 4:
                return this.target.insertNewBlueOff(((Integer) obj).intValue());
            // Red is read at 5 but inserted at 14, after the blue pair at 12 and 13.
            case 5:
                return this.target.getRedArray(((Integer) obj).intValue());
            case 6:
                return this.target.getGammaArray(((Integer) obj).intValue());
            case 7:
                return this.target.insertNewGamma(((Integer) obj).intValue());
            case 8:
                return this.target.getGreenOffArray(((Integer) obj).intValue());
            case 9:
                return this.target.insertNewGreenOff(((Integer) obj).intValue());
            case 10:
                return this.target.getLumOffArray(((Integer) obj).intValue());
            case 11:
                return this.target.insertNewLumOff(((Integer) obj).intValue());
            case 12:
                return this.target.getBlueArray(((Integer) obj).intValue());
            case 13:
                return this.target.insertNewBlue(((Integer) obj).intValue());
            case 14:
                return this.target.insertNewRed(((Integer) obj).intValue());
            case 15:
                return this.target.getSatModArray(((Integer) obj).intValue());
            case 16:
                return this.target.insertNewSatMod(((Integer) obj).intValue());
            case 17:
                return this.target.getGrayArray(((Integer) obj).intValue());
            case 18:
                return this.target.insertNewGray(((Integer) obj).intValue());
            case 19:
                return this.target.getGreenArray(((Integer) obj).intValue());
            case 20:
                return this.target.insertNewGreen(((Integer) obj).intValue());
            case 21:
                return this.target.getLumModArray(((Integer) obj).intValue());
            case 22:
                return this.target.insertNewLumMod(((Integer) obj).intValue());
            case 23:
                return this.target.getInvGammaArray(((Integer) obj).intValue());
            case 24:
                return this.target.insertNewInvGamma(((Integer) obj).intValue());
            case 25:
                return this.target.insertNewInv(((Integer) obj).intValue());
            case 26:
                return this.target.getAlphaModArray(((Integer) obj).intValue());
            case 27:
                return this.target.insertNewAlphaMod(((Integer) obj).intValue());
            // Opcodes 26 through 28 cover the alpha-mod pair and the blue-mod read; the blue-mod
            // insert is the fallback below.
            case 28:
                return this.target.getBlueModArray(((Integer) obj).intValue());
            // Opcode 29 and every value not listed above, negative ones included, land here and
            // insert a blue-mod child, so an out-of-range opcode never fails but inserts.
            default:
                return this.target.insertNewBlueMod(((Integer) obj).intValue());
        }
    }
}
