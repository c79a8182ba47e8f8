/*
 * Maps an Integer index to one child element of a paragraph-mark run properties bean, with
 * selector choosing both the element kind and whether to read or create it. Most kinds come as a
 * pair, with the getter for an index followed one selector later by the insertNew call for the
 * same kind, so selectors cannot be renumbered without changing what callers receive.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class RunPropertyAccessor implements Function {
    public final CTParaRPrImpl impl;
    public final int selector;

    /**
     * Selector is not range-checked; 29 and any other unmatched value insert a lang element.
     */
    public RunPropertyAccessor(CTParaRPrImpl cTParaRPrImpl, int i) {
        this.selector = i;
        this.impl = cTParaRPrImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the selector.
        int intValue = ((Integer) obj).intValue();
        switch (selector) {
            case 0:
                return this.impl.getHighlightArray(intValue);
            case 1:
                return this.impl.insertNewHighlight(intValue);
            case 2:
                return this.impl.getKernArray(intValue);
            case 3:
                return this.impl.insertNewKern(intValue);
            case 4:
                return this.impl.getBdrArray(intValue);
            case 5:
                return this.impl.insertNewBdr(intValue);
            // Effect here and sz at 17 are the only kinds with an insert but no read case, which
            // shifts the even/odd getter-insert pattern by one after each.
            case 6:
                return this.impl.insertNewEffect(intValue);
            case 7:
                return this.impl.getFitTextArray(intValue);
            case 8:
                return this.impl.insertNewFitText(intValue);
            case 9:
                return this.impl.getBCsArray(intValue);
            case 10:
                return this.impl.insertNewBCs(intValue);
            case 11:
                return this.impl.getBArray(intValue);
            case 12:
                return this.impl.insertNewB(intValue);
            case 13:
                return this.impl.getWArray(intValue);
            case 14:
                return this.impl.insertNewW(intValue);
            case 15:
                return this.impl.getRStyleArray(intValue);
            case 16:
                return this.impl.insertNewRStyle(intValue);
            case 17:
                return this.impl.insertNewSz(intValue);
            case 18:
                return this.impl.getEmbossArray(intValue);
            case 19:
                return this.impl.insertNewEmboss(intValue);
            case 20:
                return this.impl.getImprintArray(intValue);
            case 21:
                return this.impl.insertNewImprint(intValue);
            case 22:
                return this.impl.getEastAsianLayoutArray(intValue);
            case 23:
                return this.impl.insertNewEastAsianLayout(intValue);
            case 24:
                return this.impl.getColorArray(intValue);
            case 25:
                return this.impl.insertNewColor(intValue);
            case 26:
                return this.impl.getUArray(intValue);
            case 27:
                return this.impl.insertNewU(intValue);
            case 28:
                return this.impl.getLangArray(intValue);
            // Default pairs with the lang getter at 28.
            default:
                return this.impl.insertNewLang(intValue);
        }
    }
}
