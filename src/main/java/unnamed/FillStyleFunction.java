/*
 * Maps an Integer index to one fill-style list operation on the wrapped CTFillStyleListImpl,
 * chosen by the type code: either reading the fill at that index or inserting a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleFunction implements Function {

    /**
     * Fixed at construction; codes 0 to 10 select named cases, and any other value inserts a
     * pattern fill.
     */
    public final int type;

    public final CTFillStyleListImpl styleList;

    public FillStyleFunction(CTFillStyleListImpl impl, int type) {
        this.type = type;
        this.styleList = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int typeValue = this.type;
        CTFillStyleListImpl styleList = this.styleList;
        // A null or non-Integer argument fails here, before any list access; for type 5, apply(2)
        // returns getGradFillArray(2).
        int intValue = (Integer) obj;
        switch (typeValue) {
            case 0:
                return styleList.getGrpFillArray(intValue);
            case 1:
                return styleList.getSolidFillArray(intValue);
            case 2:
                return styleList.insertNewSolidFill(intValue);
            case 3:
                return styleList.getBlipFillArray(intValue);
            case 4:
                return styleList.insertNewBlipFill(intValue);
            case 5:
                return styleList.getGradFillArray(intValue);
            case 6:
                return styleList.insertNewGradFill(intValue);
            case 7:
                return styleList.getNoFillArray(intValue);
            case 8:
                return styleList.insertNewNoFill(intValue);
            case 9:
                return styleList.insertNewGrpFill(intValue);
            case 10:
                return styleList.getPattFillArray(intValue);
            default:
                return styleList.insertNewPattFill(intValue);
        }
    }
}
