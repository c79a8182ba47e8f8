/*
 * Wraps ten indexed calls on one CTOMathImpl as a Function. The variant fixed at construction
 * picks the call, and the argument is the index. Some calls read the element at that index and
 * others insert a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathFunction implements Function {
    public final int variant;
    public final CTOMathImpl impl;

    public OMathFunction(CTOMathImpl cTOMathImpl, int variant) {
        this.variant = variant;
        this.impl = cTOMathImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument must be an Integer: anything else throws ClassCastException, and null
        // throws NullPointerException on unboxing. For example, variant 6 with 2 returns
        // getFuncArray(2), while variant 9 or any value outside 0–8 reaches insertNewPermEnd.
        switch (this.variant) {
            case 0:
                return this.impl.insertNewD(((Integer) obj).intValue());
            case 1:
                return this.impl.insertNewCustomXmlDelRangeStart(((Integer) obj).intValue());
            case 2:
                return this.impl.getSSubArray(((Integer) obj).intValue());
            case 3:
                return this.impl.insertNewSSub(((Integer) obj).intValue());
            case 4:
                return this.impl.getMoveToRangeEndArray(((Integer) obj).intValue());
            case 5:
                return this.impl.insertNewMoveToRangeEnd(((Integer) obj).intValue());
            case 6:
                return this.impl.getFuncArray(((Integer) obj).intValue());
            case 7:
                return this.impl.insertNewFunc(((Integer) obj).intValue());
            case 8:
                return this.impl.getPermEndArray(((Integer) obj).intValue());
            default:
                return this.impl.insertNewPermEnd(((Integer) obj).intValue());
        }
    }
}
