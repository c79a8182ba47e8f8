/*
 * Adapts a CTHslColorImpl to a Function whose behaviour is fixed at construction by an opcode.
 * Each call unboxes the Integer argument and uses it as a position for one of 30 XMLBeans calls.
 * The get...Array calls read the child element at that position, and the insertNew... calls insert
 * a new child there and return it. Which child element kind is read or created depends only on the
 * opcode.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorMapper implements Function {
    /**
     * Opcodes 0 through 28 pick an explicit case. Every other value, including negatives, reaches
     * the default branch.
     */
    public final int opcode;
    public final CTHslColorImpl impl;

    public HslColorMapper(CTHslColorImpl cTHslColor, int opcode) {
        this.opcode = opcode;
        this.impl = cTHslColor;
    }

    @Override
    public final Object apply(Object obj) {
        // For example, opcode 1 with argument 2 returns getLumModArray(2), and opcode 2 with the
        // same argument inserts a new lumMod child at position 2.
        switch (this.opcode) {
            case 0:
                return this.impl.getRedOffArray(((Integer) obj).intValue());
            case 1:
                return this.impl.getLumModArray(((Integer) obj).intValue());
            case 2:
                return this.impl.insertNewLumMod(((Integer) obj).intValue());
            case 3:
                return this.impl.getHueOffArray(((Integer) obj).intValue());
            case 4:
                return this.impl.insertNewHueOff(((Integer) obj).intValue());
            case 5:
                return this.impl.getHueArray(((Integer) obj).intValue());
            case 6:
                return this.impl.getRedModArray(((Integer) obj).intValue());
            case 7:
                return this.impl.insertNewRedMod(((Integer) obj).intValue());
            case 8:
                return this.impl.getInvGammaArray(((Integer) obj).intValue());
            case 9:
                return this.impl.insertNewInvGamma(((Integer) obj).intValue());
            case 10:
                return this.impl.getSatArray(((Integer) obj).intValue());
            case 11:
                return this.impl.insertNewSat(((Integer) obj).intValue());
            case 12:
                return this.impl.getGrayArray(((Integer) obj).intValue());
            case 13:
                return this.impl.insertNewGray(((Integer) obj).intValue());
            case 14:
                return this.impl.insertNewHue(((Integer) obj).intValue());
            case 15:
                return this.impl.getAlphaModArray(((Integer) obj).intValue());
            case 16:
                return this.impl.insertNewAlphaMod(((Integer) obj).intValue());
            case 17:
                return this.impl.getGreenArray(((Integer) obj).intValue());
            case 18:
                return this.impl.insertNewGreen(((Integer) obj).intValue());
            case 19:
                return this.impl.getAlphaOffArray(((Integer) obj).intValue());
            case 20:
                return this.impl.insertNewAlphaOff(((Integer) obj).intValue());
            case 21:
                return this.impl.getGreenOffArray(((Integer) obj).intValue());
            case 22:
                return this.impl.insertNewGreenOff(((Integer) obj).intValue());
            case 23:
                return this.impl.getBlueModArray(((Integer) obj).intValue());
            case 24:
                return this.impl.insertNewBlueMod(((Integer) obj).intValue());
            case 25:
                return this.impl.insertNewRedOff(((Integer) obj).intValue());
            case 26:
                return this.impl.getSatModArray(((Integer) obj).intValue());
            case 27:
                return this.impl.insertNewSatMod(((Integer) obj).intValue());
            case 28:
                return this.impl.getShadeArray(((Integer) obj).intValue());
            // This covers opcode 29 and any value outside 0–28. For example, opcode 99 with
            // argument 0 inserts a new shade child at position 0.
            default:
                return this.impl.insertNewShade(((Integer) obj).intValue());
        }
    }
}
