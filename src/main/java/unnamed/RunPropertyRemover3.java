/*
 * Removes one run-property element by index from a WordprocessingML run properties object. The
 * kind fixed at construction selects which of thirty element lists is targeted, and each accept
 * call supplies the index as a boxed Integer, so one instance can serve many removals from the
 * same list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertyRemover3 implements Consumer { //for CTRPrImpl
    public final int kind;
    public final CTRPrImpl properties;

    public RunPropertyRemover3(CTRPrImpl props, int type) {
        this.kind = type;
        this.properties = props;
    }

    @Override
    public void accept(Object t) {
        // Kinds 0 to 28 each name one list; for example a kind of 17 with argument 0 removes the
        // first sz element.
        switch (this.kind) {
            case 0:
                // Every branch unboxes first, so a null argument throws NullPointerException and a
                // non-Integer throws ClassCastException before anything is removed.
                properties.removeKern(((Integer)t).intValue());
                return;
            case 1:
                // The Cs-suffixed lists are separate from their plain partners: kind 1 touches
                // szCs while kind 17 touches sz, and kind 13 touches bCs while kind 15 touches b.
                properties.removeSzCs(((Integer)t).intValue());
                return;
            case 2:
                this.properties.removeICs(((Integer)t).intValue());
                return;
            case 3:
                properties.removeCaps(((Integer)t).intValue());
                return;
            case 4:
                properties.removeShadow(((Integer)t).intValue());
                return;
            case 5:
                properties.removeHighlight(((Integer)t).intValue());
                return;
            case 6:
                properties.removeVertAlign(((Integer)t).intValue());
                return;
            case 7:
                properties.removeShd(((Integer)t).intValue());
                return;
            case 8:
                properties.removeOutline(((Integer)t).intValue());
                return;
            case 9:
                properties.removeRtl(((Integer)t).intValue());
                return;
            case 10:
                properties.removeEmboss(((Integer)t).intValue());
                return;
            case 11:
                properties.removeStrike(((Integer)t).intValue());
                return;
            case 12:
                properties.removeRStyle(((Integer)t).intValue());
                return;
            case 13:
                properties.removeBCs(((Integer)t).intValue());
                return;
            case 14:
                properties.removeU(((Integer)t).intValue());
                return;
            case 15:
                properties.removeB(((Integer)t).intValue());
                return;
            case 16:
                properties.removeSmallCaps(((Integer)t).intValue());
                return;
            case 17:
                properties.removeSz(((Integer)t).intValue());
                return;
            case 18:
                properties.removeColor(((Integer)t).intValue());
                return;
            case 19:
                properties.removeEffect(((Integer)t).intValue());
                return;
            case 20:
                properties.removeCs(((Integer)t).intValue());
                return;
            case 21:
                properties.removeEastAsianLayout(((Integer)t).intValue());
                return;
            case 22:
                properties.removeWebHidden(((Integer)t).intValue());
                return;
            case 23:
                properties.removeSnapToGrid(((Integer)t).intValue());
                return;
            case 24:
                properties.removeW(((Integer)t).intValue());
                return;
            case 25:
                properties.removeFitText(((Integer)t).intValue());
                return;
            case 26:
                properties.removeOMath(((Integer)t).intValue());
                return;
            case 27:
                properties.removeEm(((Integer)t).intValue());
                return;
            case 28:
                properties.removeNoProof(((Integer)t).intValue());
                return;
            // Imprint is reached by any kind outside 0 to 28, including negative ones.
            default:
                properties.removeImprint(((Integer)t).intValue());
        }
    }
}
