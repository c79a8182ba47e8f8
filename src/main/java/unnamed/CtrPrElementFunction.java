/*
 * Turns an Integer index into one child element of a run-properties element. The kind fixed at
 * construction picks the property list and whether apply reads the existing entry at that index or
 * inserts a new one there. Kinds 6 (effect) and 17 (fit text) only insert; no kind reads those
 * lists.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

/**
 * Kinds 0 to 28 each match one case. Every other value, negative ones included, goes to the
 * default and inserts an imprint element.
 */
public final class CtrPrElementFunction implements Function {
    public final int kind;
    public final CTRPrImpl target;

    public CtrPrElementFunction(CTRPrImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTRPrImpl target = this.target;
        // A null or non-Integer argument fails at this cast, before the target is used.
        int intValue = ((Integer) obj).intValue();
        // Example: kind 2 with index 0 returns the first bold element, while kind 3 with index 0
        // inserts a new bold element at the front. Mixing the two changes the properties instead
        // of reading them.
        switch (kind) {
            case 0:
                return target.getUArray(intValue);
            case 1:
                return target.insertNewU(intValue);
            case 2:
                return target.getBArray(intValue);
            case 3:
                return target.insertNewB(intValue);
            case 4:
                return target.getSmallCapsArray(intValue);
            case 5:
                return target.insertNewSmallCaps(intValue);
            case 6:
                return target.insertNewEffect(intValue);
            case 7:
                return target.getSzArray(intValue);
            case 8:
                return target.insertNewSz(intValue);
            case 9:
                return target.getColorArray(intValue);
            case 10:
                return target.insertNewColor(intValue);
            case 11:
                return target.getCsArray(intValue);
            case 12:
                return target.insertNewCs(intValue);
            case 13:
                return target.getEastAsianLayoutArray(intValue);
            case 14:
                return target.insertNewEastAsianLayout(intValue);
            case 15:
                return target.getWebHiddenArray(intValue);
            case 16:
                return target.insertNewWebHidden(intValue);
            case 17:
                return target.insertNewFitText(intValue);
            case 18:
                return target.getSnapToGridArray(intValue);
            case 19:
                return target.insertNewSnapToGrid(intValue);
            case 20:
                return target.getWArray(intValue);
            case 21:
                return target.insertNewW(intValue);
            case 22:
                return target.getOMathArray(intValue);
            case 23:
                return target.insertNewOMath(intValue);
            case 24:
                return target.getEmArray(intValue);
            case 25:
                return target.insertNewEm(intValue);
            case 26:
                return target.getNoProofArray(intValue);
            case 27:
                return target.insertNewNoProof(intValue);
            case 28:
                return target.getImprintArray(intValue);
            default:
                return target.insertNewImprint(intValue);
        }
    }
}
