/*
 * Function from an index to an mr entry of a math matrix element: kind 0 returns the existing
 * entry at that index, and any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;

public final class MathMrFunction implements Function {
    public final CTMImpl target;
    public final int kind;

    public MathMrFunction(CTMImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        int kind = this.kind;
        CTMImpl math = this.target;
        // param must be an Integer; null or another type throws when it is cast or unboxed.
        int index = (int) (((Integer) param));
        switch (kind) {
            case 0: {
                return math.getMrArray(index);
            }
            default: {
                return math.insertNewMr(index);
            }
        }
    }
}
