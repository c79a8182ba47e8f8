/*
 * Maps an Integer index to an xf entry of the wrapped cell-style xf list. Kind 0 reads the entry
 * already at that index; any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;

public final class CellStyleXfMapper implements Function {

    public final int kind;

    public final CTCellStyleXfsImpl styleXfs;
    
    public CellStyleXfMapper(CTCellStyleXfsImpl styleXfs, int i) {
        this.kind = i;
        this.styleXfs = styleXfs;
    }

    @Override
    public final Object apply(Object intValue) {

        int kind = this.kind;
        CTCellStyleXfsImpl styleXfs = this.styleXfs;
        // Despite its name, size is used as a position; a null argument fails when it is unboxed.
        int size = (Integer) intValue;

        switch (kind) {
            default:
                return styleXfs.insertNewXf(size);
            case 0:
                return styleXfs.getXfArray(size);
        }
    }
}
