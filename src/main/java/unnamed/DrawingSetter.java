/*
 * Adapts a CTDrawingImpl to a BiConsumer taking an Integer index and an element: kind 0 sets the
 * inline at that index, and any other kind sets the anchor there.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTAnchor;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTInline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDrawingImpl;

public final class DrawingSetter implements BiConsumer {
    public final int kind;
    public final CTDrawingImpl drawing;

    public DrawingSetter(CTDrawingImpl cTDrawingImpl, int i) {
        this.kind = i;
        this.drawing = cTDrawingImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        final int i = this.kind;
        final CTDrawingImpl cTDrawingImpl = this.drawing;
        // Unboxing throws NullPointerException for a null index, and obj2 must be a CTInline for
        // kind 0 or a CTAnchor otherwise, or the cast fails.
        final int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                cTDrawingImpl.setInlineArray(intValue, (CTInline) obj2);
                return;
            default:
                cTDrawingImpl.setAnchorArray(intValue, (CTAnchor) obj2);
                return;
        }
    }
}
