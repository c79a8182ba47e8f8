/*
 * Applies one of eight CTRImpl calls, fixed by the index given at construction, to an Integer
 * position. Even indices 0 to 6 read a list element and odd ones insert a new element, while any
 * index above 6 or below 0 falls through to insertNewObject.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class RunFunction implements Function {

    public RunFunction(CTRImpl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    public final int index;
        @Override
    public final Object apply(Object obj) {
        int index = this.index;
        CTRImpl impl = this.impl;
        // The argument is unboxed from Integer, so passing null throws NullPointerException.
        int value = (Integer) obj;

        return switch (index) {
            case 0 -> impl.getFootnoteReferenceArray(value);
            case 1 -> impl.insertNewFootnoteReference(value);
            case 2 -> impl.getPgNumArray(value);
            case 3 -> impl.insertNewPgNum(value);
            case 4 -> impl.getLastRenderedPageBreakArray(value);
            case 5 -> impl.insertNewLastRenderedPageBreak(value);
            case 6 -> impl.getObjectArray(value);
            default -> impl.insertNewObject(value);
        };
    }

    public final CTRImpl impl;
}
