/*
 * Adapts a CTRPrOriginalImpl to a Function from an Integer index to one element operation, chosen
 * once by kind. Get-style kinds return the existing element at that index, and insertNew kinds
 * insert a fresh element there and return it. Kinds 0 to 28 each select one named operation, and
 * every other value falls to insertNewKern.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class CtrPrOriginalAccessor implements Function {
    /**
     * Operations are not always paired in adjacent slots. Dstrike reads at 5 but inserts at 14,
     * SzCs has only a read at 0, and EastAsianLayout has only a read at 27. Check this switch
     * before relying on a number.
     */
    public final int kind;
    public final CTRPrOriginalImpl impl1;

    public CtrPrOriginalAccessor(CTRPrOriginalImpl impl, int kind) {
        this.kind = kind;
        this.impl1 = impl;
    }

    @Override
    public final Object apply(Object index) {
        switch (this.kind) {
            case 0:
                return this.impl1.getSzCsArray((Integer) index);
            case 1:
                return this.impl1.getSzArray((Integer) index);
            case 2:
                return this.impl1.insertNewSz((Integer) index);
            case 3:
                return this.impl1.getPositionArray((Integer) index);
            case 4:
                return this.impl1.insertNewPosition((Integer) index);
            case 5:
                return this.impl1.getDstrikeArray((Integer) index);
            case 6:
                return this.impl1.getRStyleArray((Integer) index);
            case 7:
                return this.impl1.insertNewRStyle((Integer) index);
            case 8:
                return this.impl1.getWArray((Integer) index);
            case 9:
                return this.impl1.insertNewW((Integer) index);
            case 10:
                return this.impl1.getBdrArray((Integer) index);
            case 11:
                return this.impl1.insertNewBdr((Integer) index);
            case 12:
                return this.impl1.getFitTextArray((Integer) index);
            case 13:
                return this.impl1.insertNewFitText((Integer) index);
            case 14:
                return this.impl1.insertNewDstrike((Integer) index);
            case 15:
                return this.impl1.getSpecVanishArray((Integer) index);
            case 16:
                return this.impl1.insertNewSpecVanish((Integer) index);
            case 17:
                return this.impl1.getLangArray((Integer) index);
            case 18:
                return this.impl1.insertNewLang((Integer) index);
            case 19:
                return this.impl1.getBArray((Integer) index);
            case 20:
                return this.impl1.insertNewB((Integer) index);
            case 21:
                return this.impl1.getNoProofArray((Integer) index);
            case 22:
                return this.impl1.insertNewNoProof((Integer) index);
            case 23:
                return this.impl1.getWebHiddenArray((Integer) index);
            case 24:
                return this.impl1.insertNewWebHidden((Integer) index);
            case 25:
                return this.impl1.getEffectArray((Integer) index);
            case 26:
                return this.impl1.insertNewEffect((Integer) index);
            case 27:
                return this.impl1.getEastAsianLayoutArray((Integer) index);
            case 28:
                return this.impl1.getKernArray((Integer) index);
            // Kind 29 and any unmatched value, negatives included, insert a new Kern element
            // rather than failing.
            default:
                return this.impl1.insertNewKern((Integer) index);
        }
    }
}
