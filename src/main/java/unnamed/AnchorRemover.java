/*
 * Removes an anchor by index from a spreadsheet drawing, with the anchor kind fixed by a mode
 * given at construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;

public final class AnchorRemover implements Consumer {
    public final int mode;
    public final CTDrawingImpl target;

    public AnchorRemover(CTDrawingImpl impl, int i) {
        this.mode = i;
        this.target = impl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        CTDrawingImpl drawing = this.target;
        // Mode 0 removes a two-cell anchor, 1 a one-cell anchor, and any other value an absolute
        // anchor; the argument must be an Integer.
        switch (i) {
            case 0:
                drawing.removeTwoCellAnchor(((Integer) obj).intValue());
                return;
            case 1:
                drawing.removeOneCellAnchor(((Integer) obj).intValue());
                return;
            default:
                drawing.removeAbsoluteAnchor(((Integer) obj).intValue());
                return;
        }
    }
}
