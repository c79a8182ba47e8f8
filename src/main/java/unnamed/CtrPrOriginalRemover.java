/*
 * Adapts one indexed remover of a Word run-properties element to a Consumer that takes an Integer
 * position. The constructor fixes the element and a selector, and each accept call unboxes the
 * argument and deletes the child of the chosen property kind at that position. Nothing is returned
 * to the caller.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

/**
 * Calls one indexed remover of a {@link CTRPrOriginalImpl}, chosen by {@code kind}.
 */
public final class CtrPrOriginalRemover implements Consumer {
    /**
     * Fixed at construction: values 0 to 28 pick a named remover, and all others go to the default
     * branch.
     */
    public final int kind;
    public final CTRPrOriginalImpl impl;

    public CtrPrOriginalRemover(CTRPrOriginalImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object o) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException while unboxing.
        int index = (Integer) o;
        // Each case returns right after its call, so one accept call runs exactly one remover; for
        // example, selector 9 with argument 2 calls removeB(2), which drops the third bold child,
        // counting from zero.
        switch (kind) {
            case 0:
                impl.removeSz(index);
                return;
            case 1:
                impl.removePosition(index);
                return;
            case 2:
                impl.removeRStyle(index);
                return;
            case 3:
                impl.removeW(index);
                return;
            case 4:
                impl.removeBdr(index);
                return;
            case 5:
                impl.removeFitText(index);
                return;
            case 6:
                impl.removeSpecVanish(index);
                return;
            case 7:
                impl.removeLang(index);
                return;
            case 8:
                impl.removeDstrike(index);
                return;
            case 9:
                impl.removeB(index);
                return;
            case 10:
                impl.removeNoProof(index);
                return;
            case 11:
                impl.removeWebHidden(index);
                return;
            case 12:
                impl.removeEffect(index);
                return;
            case 13:
                impl.removeKern(index);
                return;
            case 14:
                impl.removeU(index);
                return;
            case 15:
                impl.removeSmallCaps(index);
                return;
            case 16:
                impl.removeEmboss(index);
                return;
            case 17:
                impl.removeHighlight(index);
                return;
            case 18:
                impl.removeCaps(index);
                return;
            case 19:
                impl.removeEastAsianLayout(index);
                return;
            case 20:
                impl.removeImprint(index);
                return;
            case 21:
                impl.removeCs(index);
                return;
            case 22:
                impl.removeShadow(index);
                return;
            case 23:
                impl.removeVanish(index);
                return;
            case 24:
                impl.removeVertAlign(index);
                return;
            case 25:
                impl.removeSzCs(index);
                return;
            case 26:
                impl.removeOMath(index);
                return;
            case 27:
                impl.removeICs(index);
                return;
            case 28:
                impl.removeI(index);
                return;
            // Selector 29 and every value outside 0 to 28, negatives included, remove a spacing
            // child.
            default:
                impl.removeSpacing(index);
                return;
        }
    }
}
