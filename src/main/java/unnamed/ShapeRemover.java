/*
 * A Consumer that removes one child element, by boxed Integer index, from the held CTShapeImpl.
 * The mode picks which of 26 child kinds is removed, such as fill, stroke, shadow, path, text,
 * image data, borders, lock, ink or client data.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeRemover implements Consumer {

    public final int mode;
    public final CTShapeImpl shape;

    public ShapeRemover(CTShapeImpl impl, int mode) {
        this.mode = mode;
        this.shape = impl;
    }

    public final void accept(Object value) {
        int mode = this.mode;
        CTShapeImpl shape = this.shape;
        // Unboxing fails on null before any mode is checked.
        int index = (Integer)value;
        // Each case removes at the given index and returns; there is no fall-through between
        // modes.
        switch (mode) {
            case 0 :
                shape.removeImagedata(index);
                return;
            case 1 :
                // The text children sit at 3 (textpath), 11 (textbox) and 23 (textdata).
                shape.removeWrap(index);
                return;
            case 2 :
                shape.removeEquationxml(index);
                return;
            case 3 :
                shape.removeTextpath(index);
                return;
            case 4 :
                shape.removeHandles(index);
                return;
            case 5 :
                // The four borders are 5 top, 13 left, 16 bottom and 21 right.
                shape.removeBordertop(index);
                return;
            case 6 :
                shape.removeIscomment(index);
                return;
            case 7 :
                shape.removeCallout(index);
                return;
            case 8 :
                shape.removeExtrusion(index);
                return;
            case 9 :
                shape.removeLock(index);
                return;
            case 10 :
                // The geometry children sit at 4 (handles), 10 (formulas), 12 (skew), 15
                // (clippath) and 24 (path).
                shape.removeFormulas(index);
                return;
            case 11 :
                shape.removeTextbox(index);
                return;
            case 12 :
                shape.removeSkew(index);
                return;
            case 13 :
                shape.removeBorderleft(index);
                return;
            case 14 :
                shape.removeInk(index);
                return;
            case 15 :
                shape.removeClippath(index);
                return;
            case 16 :
                shape.removeBorderbottom(index);
                return;
            case 17 :
                shape.removeFill(index);
                return;
            case 18 :
                shape.removeAnchorlock(index);
                return;
            case 19 :
                shape.removeSignatureline(index);
                return;
            case 20 :
                shape.removeStroke(index);
                return;
            case 21 :
                shape.removeBorderright(index);
                return;
            case 22 :
                shape.removeShadow(index);
                return;
            case 23 :
                shape.removeTextdata(index);
                return;
            case 24 :
                shape.removePath(index);
                return;
            // Mode 25 and any value outside 0 to 24, negatives included, removes client data.
            default :
                shape.removeClientData(index);
        }
    }

}
