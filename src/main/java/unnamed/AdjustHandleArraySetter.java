/*
 * Adapts a CTAdjustHandleListImpl to a BiConsumer that stores an adjust handle at a position,
 * taking an Integer index first and the handle second.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTXYAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleArraySetter implements BiConsumer {
    public final int kind;
    public final CTAdjustHandleListImpl impl;

    public AdjustHandleArraySetter(CTAdjustHandleListImpl cTAdjustHandleListImpl, int i) {
        this.kind = i;
        this.impl = cTAdjustHandleListImpl;
    }

    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        CTAdjustHandleListImpl cTAdjustHandleListImpl = this.impl;
        int intValue = ((Integer) obj).intValue();
        // Kind 0 writes into the polar handle array and every other value writes into the XY
        // handle array, so the handle's class must match the kind or the cast fails.
        if (i != 0) {
            cTAdjustHandleListImpl.setAhXYArray(intValue, (CTXYAdjustHandle) obj2);
        } else {
            cTAdjustHandleListImpl.setAhPolarArray(intValue, (CTPolarAdjustHandle) obj2);
        }
    }
}
