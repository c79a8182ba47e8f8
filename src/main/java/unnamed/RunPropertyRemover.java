/*
 * Removes one entry from a paragraph-mark run property record on demand. The kind, fixed at
 * construction, picks which repeated property list to edit, and the accepted argument is the
 * position to remove. Kinds 0 to 28 each map to one property, such as 0 for kern, 2 for size, 8
 * for strike or 16 for fonts; every other kind removes from the cs list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class RunPropertyRemover
implements Consumer {
    /**
     * Not validated, so 29, 100 and -1 all end at the cs removal after the switch.
     */
    public final int kind;
    public final CTParaRPrOriginalImpl target;

    /**
     * The argument must be an Integer. A null fails with NullPointerException when unboxed, and
     * any other type fails with ClassCastException, before any property is touched.
     */
    public final void accept(Object object) {
        int n = this.kind;
        CTParaRPrOriginalImpl cTParaRPrOriginalImpl = this.target;
        // The position is passed through unchanged; the remove method that is called decides what
        // an out-of-range position does.
        int n2 = (Integer)object;
        switch (n) {
            case 0: {
                cTParaRPrOriginalImpl.removeKern(n2);
                // Every case returns right after its single removal, so no case runs into the next
                // one.
                return;
            }
            case 1: {
                cTParaRPrOriginalImpl.removeVanish(n2);
                return;
            }
            case 2: {
                cTParaRPrOriginalImpl.removeSz(n2);
                return;
            }
            case 3: {
                cTParaRPrOriginalImpl.removeU(n2);
                return;
            }
            case 4: {
                cTParaRPrOriginalImpl.removeOutline(n2);
                return;
            }
            case 5: {
                cTParaRPrOriginalImpl.removeSzCs(n2);
                return;
            }
            case 6: {
                cTParaRPrOriginalImpl.removeSnapToGrid(n2);
                return;
            }
            case 7: {
                cTParaRPrOriginalImpl.removeImprint(n2);
                return;
            }
            case 8: {
                cTParaRPrOriginalImpl.removeStrike(n2);
                return;
            }
            case 9: {
                cTParaRPrOriginalImpl.removeFitText(n2);
                return;
            }
            case 10: {
                cTParaRPrOriginalImpl.removeNoProof(n2);
                return;
            }
            case 11: {
                cTParaRPrOriginalImpl.removeVertAlign(n2);
                return;
            }
            case 12: {
                cTParaRPrOriginalImpl.removeSmallCaps(n2);
                return;
            }
            case 13: {
                cTParaRPrOriginalImpl.removeWebHidden(n2);
                return;
            }
            case 14: {
                cTParaRPrOriginalImpl.removeHighlight(n2);
                return;
            }
            case 15: {
                cTParaRPrOriginalImpl.removeBdr(n2);
                return;
            }
            case 16: {
                cTParaRPrOriginalImpl.removeRFonts(n2);
                return;
            }
            case 17: {
                cTParaRPrOriginalImpl.removeLang(n2);
                return;
            }
            case 18: {
                cTParaRPrOriginalImpl.removeShadow(n2);
                return;
            }
            case 19: {
                cTParaRPrOriginalImpl.removeOMath(n2);
                return;
            }
            case 20: {
                cTParaRPrOriginalImpl.removeEm(n2);
                return;
            }
            case 21: {
                cTParaRPrOriginalImpl.removeW(n2);
                return;
            }
            case 22: {
                cTParaRPrOriginalImpl.removeEmboss(n2);
                return;
            }
            case 23: {
                cTParaRPrOriginalImpl.removeICs(n2);
                return;
            }
            case 24: {
                cTParaRPrOriginalImpl.removeShd(n2);
                return;
            }
            case 25: {
                cTParaRPrOriginalImpl.removeSpecVanish(n2);
                return;
            }
            case 26: {
                cTParaRPrOriginalImpl.removeRStyle(n2);
                return;
            }
            case 27: {
                cTParaRPrOriginalImpl.removeDstrike(n2);
                return;
            }
            case 28: {
                cTParaRPrOriginalImpl.removeEffect(n2);
                return;
            }
        }
        // Reached only by kinds that have no case above, which makes exactly one removal per call.
        cTParaRPrOriginalImpl.removeCs(n2);
    }

    public RunPropertyRemover(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, int n) {
        this.kind = n;
        this.target = cTParaRPrOriginalImpl;
    }
}
