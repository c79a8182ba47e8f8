/*
 * Turns a text run's formatting-properties element into an index function over one of its repeated
 * child lists, chosen by the kind fixed at construction. Each call unboxes the Integer argument,
 * then either returns the existing child at that index or inserts a new child there and returns
 * it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertiesAccessor implements Function {
    public final int kind;
    public final CTRPrImpl runProperties;

    public RunPropertiesAccessor(CTRPrImpl impl, int i) {
        this.kind = i;
        this.runProperties = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTRPrImpl impl = this.runProperties;
        int i2 = (Integer) obj;
        // Kind numbers do not follow property order: outline is read by kind 5 but inserted by
        // kind 14, and fit text (0) and effect (27) have only getters here.
        switch (i) {
            case 0:
                return impl.getFitTextArray(i2);
            case 1:
                return impl.getKernArray(i2);
            case 2:
                return impl.insertNewKern(i2);
            case 3:
                return impl.getSzCsArray(i2);
            case 4:
                return impl.insertNewSzCs(i2);
            case 5:
                return impl.getOutlineArray(i2);
            case 6:
                return impl.getICsArray(i2);
            case 7:
                return impl.insertNewICs(i2);
            case 8:
                return impl.getCapsArray(i2);
            case 9:
                return impl.insertNewCaps(i2);
            case 10:
                return impl.getShadowArray(i2);
            case 11:
                return impl.insertNewShadow(i2);
            case 12:
                return impl.getHighlightArray(i2);
            case 13:
                return impl.insertNewHighlight(i2);
            case 14:
                return impl.insertNewOutline(i2);
            case 15:
                return impl.getVertAlignArray(i2);
            case 16:
                return impl.insertNewVertAlign(i2);
            case 17:
                return impl.getShdArray(i2);
            case 18:
                return impl.insertNewShd(i2);
            case 19:
                return impl.getRtlArray(i2);
            case 20:
                return impl.insertNewRtl(i2);
            case 21:
                return impl.getEmbossArray(i2);
            case 22:
                return impl.insertNewEmboss(i2);
            case 23:
                return impl.getStrikeArray(i2);
            case 24:
                return impl.insertNewStrike(i2);
            case 25:
                return impl.getRStyleArray(i2);
            case 26:
                return impl.insertNewRStyle(i2);
            case 27:
                return impl.getEffectArray(i2);
            case 28:
                return impl.getBCsArray(i2);
            // Every kind outside 0 to 28, including negatives and 29 upward, falls here and
            // inserts a BCs entry.
            default:
                return impl.insertNewBCs(i2);
        }
    }
}
