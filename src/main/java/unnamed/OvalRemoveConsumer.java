/*
 * Removes one child element from a VML oval, taking the element's index as the consumed value;
 * kind selects which kind of child element is removed.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalRemoveConsumer implements Consumer {
    public final int kind;
    public final CTOvalImpl oval;

    public OvalRemoveConsumer(CTOvalImpl oval, int kind) {
        this.kind = kind;
        this.oval = oval;
    }

    /**
     * The value must be an Integer, and a null value fails when unboxed. Kinds 0 to 21 pick a
     * specific element list, and any other kind, including negative ones, removes from formulas.
     * For example, kind 7 with value 2 calls removeShadow(2).
     */
    @Override
    public final void accept(Object o) {
        int idx = (Integer) o;
        switch (kind) {
            case 0 -> oval.removeSkew(idx);
            case 1 -> oval.removeExtrusion(idx);
            case 2 -> oval.removeBorderright(idx);
            case 3 -> oval.removeClippath(idx);
            case 4 -> oval.removeBordertop(idx);
            case 5 -> oval.removeBorderleft(idx);
            case 6 -> oval.removeSignatureline(idx);
            case 7 -> oval.removeShadow(idx);
            case 8 -> oval.removeTextbox(idx);
            case 9 -> oval.removeCallout(idx);
            case 10 -> oval.removeAnchorlock(idx);
            case 11 -> oval.removeStroke(idx);
            case 12 -> oval.removeBorderbottom(idx);
            case 13 -> oval.removeTextpath(idx);
            case 14 -> oval.removeTextdata(idx);
            case 15 -> oval.removeImagedata(idx);
            case 16 -> oval.removeClientData(idx);
            case 17 -> oval.removeLock(idx);
            case 18 -> oval.removePath(idx);
            case 19 -> oval.removeHandles(idx);
            case 20 -> oval.removeWrap(idx);
            case 21 -> oval.removeFill(idx);
            default -> oval.removeFormulas(idx);
        }
    }
}
