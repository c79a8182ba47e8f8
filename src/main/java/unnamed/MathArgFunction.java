/*
 * Function that turns an Integer index into a call on one stored CTOMathArgImpl, with the call
 * picked by kind. Kinds 0, 1, 3, 5 and 7 insert a new child element at that index. Kinds 2, 4, 6
 * and 8 read one element from the matching array. Any other kind inserts a new SSubSup. The input
 * must be an Integer: any other type fails the cast, and null fails the unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgFunction implements Function {
    public final int kind;
    public final CTOMathArgImpl mathArg;

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                return this.mathArg.insertNewSSubSup(((Integer)object).intValue());
            }
            case 0: {
                return this.mathArg.insertNewCustomXmlMoveFromRangeStart(((Integer)object).intValue());
            }
            case 1: {
                return this.mathArg.insertNewPermEnd(((Integer)object).intValue());
            }
            case 2: {
                return this.mathArg.getOMathArray(((Integer)object).intValue());
            }
            case 3: {
                return this.mathArg.insertNewOMath(((Integer)object).intValue());
            }
            case 4: {
                return this.mathArg.getCustomXmlArray(((Integer)object).intValue());
            }
            case 5: {
                return this.mathArg.insertNewCustomXml(((Integer)object).intValue());
            }
            case 6: {
                return this.mathArg.getEqArrArray(((Integer)object).intValue());
            }
            case 7: {
                return this.mathArg.insertNewEqArr(((Integer)object).intValue());
            }
            // Kind 8 falls through to the getter below, so it reads an element, while the default
            // branch above inserts one.
            case 8: 
        }
        return this.mathArg.getSSubSupArray(((Integer)object).intValue());
    }

    /**
     * The element comes first and the kind second, the reverse of the field order.
     */
    public MathArgFunction(CTOMathArgImpl cTOMathArgImpl, int n) {
        this.kind = n;
        this.mathArg = cTOMathArgImpl;
    }
}
