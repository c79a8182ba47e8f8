/*
 * Wraps a CTRPrOriginalImpl as a Function from an Integer index to a run-property child element.
 * Depending on the code, it either fetches the existing element at that index or inserts a new one
 * there and returns it. The type given to the constructor fixes which element kind and which
 * action every apply call uses.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RunPropertyAccessorFunction implements Function {
    public final int type;
    public final CTRPrOriginalImpl impl;

    public RunPropertyAccessorFunction(CTRPrOriginalImpl cTRPrOriginalImpl, int i) {
        this.type = i;
        this.impl = cTRPrOriginalImpl;
    }

    // Selects the getter or inserter by type and applies it to the given index
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Most element kinds take two adjacent codes, get then insert, as 0 and 1 do for U. Codes
        // 6 and 17 only insert, though, so get codes move to odd numbers after 6 (7 gets
        // Highlight) and back to even after 17 (18 gets Vanish). The argument must be a non-null
        // Integer, or unboxing fails.
        switch (this.type) {
            case 0:
                return this.impl.getUArray(((Integer) obj).intValue());
            case 1:
                return this.impl.insertNewU(((Integer) obj).intValue());
            case 2:
                return this.impl.getSmallCapsArray(((Integer) obj).intValue());
            case 3:
                return this.impl.insertNewSmallCaps(((Integer) obj).intValue());
            case 4:
                return this.impl.getEmbossArray(((Integer) obj).intValue());
            case 5:
                return this.impl.insertNewEmboss(((Integer) obj).intValue());
            case 6:
                return this.impl.insertNewEastAsianLayout(((Integer) obj).intValue());
            case 7:
                return this.impl.getHighlightArray(((Integer) obj).intValue());
            case 8:
                return this.impl.insertNewHighlight(((Integer) obj).intValue());
            case 9:
                return this.impl.getCapsArray(((Integer) obj).intValue());
            case 10:
                return this.impl.insertNewCaps(((Integer) obj).intValue());
            case 11:
                return this.impl.getImprintArray(((Integer) obj).intValue());
            case 12:
                return this.impl.insertNewImprint(((Integer) obj).intValue());
            case 13:
                return this.impl.getCsArray(((Integer) obj).intValue());
            case 14:
                return this.impl.insertNewCs(((Integer) obj).intValue());
            case 15:
                return this.impl.getShadowArray(((Integer) obj).intValue());
            case 16:
                return this.impl.insertNewShadow(((Integer) obj).intValue());
            case 17:
                return this.impl.insertNewSzCs(((Integer) obj).intValue());
            case 18:
                return this.impl.getVanishArray(((Integer) obj).intValue());
            case 19:
                return this.impl.insertNewVanish(((Integer) obj).intValue());
            case 20:
                return this.impl.getVertAlignArray(((Integer) obj).intValue());
            case 21:
                return this.impl.insertNewVertAlign(((Integer) obj).intValue());
            case 22:
                return this.impl.getOMathArray(((Integer) obj).intValue());
            case 23:
                return this.impl.insertNewOMath(((Integer) obj).intValue());
            case 24:
                return this.impl.getICsArray(((Integer) obj).intValue());
            case 25:
                return this.impl.insertNewICs(((Integer) obj).intValue());
            case 26:
                return this.impl.getIArray(((Integer) obj).intValue());
            case 27:
                return this.impl.insertNewI(((Integer) obj).intValue());
            case 28:
                return this.impl.getSpacingArray(((Integer) obj).intValue());
            // Code 29 and any value outside 0 to 28, negatives included, insert a new Spacing
            // element.
            default:
                return this.impl.insertNewSpacing(((Integer) obj).intValue());
        }
    }
}
