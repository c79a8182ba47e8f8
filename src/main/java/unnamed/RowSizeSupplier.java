/*
 * A `Supplier` returning a count from a Visio row, boxed as an Integer: kind 0 gives the number of
 * trigger elements, any other kind the number of cell elements.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;

import java.util.function.Supplier;

public final class RowSizeSupplier implements Supplier {
    public final int kind;
    public final RowTypeImpl source;
    
    public RowSizeSupplier(RowTypeImpl source, int kind) {
        this.kind=kind;
        this.source=source;
    }
    
    @Override
    public Object get() {
                    // Every kind other than 0, including negatives, falls through to the cell
                    // count.
                    switch (kind) {
                case 0: return source.sizeOfTriggerArray();
                default: return source.sizeOfCellArray();
            }
    }
}
