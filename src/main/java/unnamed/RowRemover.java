/*
 * A Consumer that removes, by boxed Integer index, a trigger (mode 0) or, for any other mode, a
 * cell from the held RowTypeImpl.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;

import java.util.function.Consumer;

public final class RowRemover implements Consumer {

    public final int mode;
    public final RowTypeImpl row;

    public RowRemover(RowTypeImpl impl, int mode) {
        this.mode = mode;
        this.row = impl;
    }

    public final void accept(Object value) {
        int mode = this.mode;
        RowTypeImpl row = this.row;
        // A null value fails here on unboxing.
        int index = (Integer)value;
        switch (mode) {
            case 0 :
                row.removeTrigger(index);
                return;
            default :
                row.removeCell(index);
        }
    }

}
