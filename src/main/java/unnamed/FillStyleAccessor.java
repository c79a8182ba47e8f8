/*
 * Runs one fill-style list operation, chosen by `index`, on the position passed to `apply`. Even
 * indices from 2 to 8 insert new no, gradient, pattern or solid fills. Indices 0, 1, 3, 5, 7 and
 * 10 read blip, no, gradient, pattern, solid and group fills. Index 9 inserts a blip fill, and 11
 * or any other value inserts a group fill.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class FillStyleAccessor implements Function {
    public final int index;
    public final CTBackgroundFillStyleListImpl impl;

    public FillStyleAccessor(CTBackgroundFillStyleListImpl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object argument) {
        int index = this.index;
        CTBackgroundFillStyleListImpl impl = this.impl;
        // The argument must be an `Integer`: any other type throws `ClassCastException`, and null
        // throws `NullPointerException` on unboxing.
        int position = (Integer) argument;
        Object result;
        // The insert cases change the list, so applying the same function twice adds two elements,
        // while the get cases only read.
        switch (index) {
            case 0:
                result = impl.getBlipFillArray(position);
                break;
            case 1:
                result = impl.getNoFillArray(position);
                break;
            case 2:
                result = impl.insertNewNoFill(position);
                break;
            case 3:
                result = impl.getGradFillArray(position);
                break;
            case 4:
                result = impl.insertNewGradFill(position);
                break;
            case 5:
                result = impl.getPattFillArray(position);
                break;
            case 6:
                result = impl.insertNewPattFill(position);
                break;
            case 7:
                result = impl.getSolidFillArray(position);
                break;
            case 8:
                result = impl.insertNewSolidFill(position);
                break;
            case 9:
                result = impl.insertNewBlipFill(position);
                break;
            case 10:
                result = impl.getGrpFillArray(position);
                break;
            default:
                result = impl.insertNewGrpFill(position);
        }

        return result;
    }
}
