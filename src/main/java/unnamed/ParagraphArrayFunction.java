/*
 * Function that maps a non-null Integer index to a child of a CTPImpl paragraph, with the kind
 * choosing the element type and action. Kinds 0, 2, 4 and 6 return the existing OMath, deletion,
 * proof-error or run element at the index. Kinds 1, 3 and 5, and any kind outside 0 to 6, insert a
 * new element there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArrayFunction implements Function {
    public final int kind;
    public final CTPImpl impl;

    public ParagraphArrayFunction(CTPImpl impl, int i) {
        this.kind = i;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int k = this.kind;
        CTPImpl impl = this.impl;
        int intValue = (Integer) obj;
        switch (k) {
            case 0:  return impl.getOMathArray(intValue);
            case 1:  return impl.insertNewOMath(intValue);
            case 2:  return impl.getDelArray(intValue);
            case 3:  return impl.insertNewDel(intValue);
            case 4:  return impl.getProofErrArray(intValue);
            case 5:  return impl.insertNewProofErr(intValue);
            case 6:  return impl.getRArray(intValue);
            default: return impl.insertNewR(intValue);
        }
    }
}
