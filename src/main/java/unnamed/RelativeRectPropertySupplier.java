/*
 * Reads one property of a CTRelativeRect each time get is called, picked by the index fixed at
 * construction: even indices return whether an edge is set and odd ones return its XML value, in
 * the order top, left, bottom, right.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRelativeRect;

public final class RelativeRectPropertySupplier implements Supplier {
    public final int index;
    public final CTRelativeRect rect;

    public RelativeRectPropertySupplier(CTRelativeRect rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override
    public final Object get() {
        int index = this.index;
        CTRelativeRect rect = this.rect;
        // Any index other than 0 to 6, including negatives, falls to default and yields the right
        // edge's value.
        switch(index) {
            case 0:
                return rect.isSetT();
            case 1:
                return rect.xgetT();
            case 2:
                return rect.isSetL();
            case 3:
                return rect.xgetL();
            case 4:
                return rect.isSetB();
            case 5:
                return rect.xgetB();
            case 6:
                return rect.isSetR();
            default:
                return rect.xgetR();
        }
    }
}
