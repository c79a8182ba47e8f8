/*
 * Function that takes an Integer index and applies it to one CTMCSImpl. Kind 0 returns getMcArray
 * at that index, and any other kind calls insertNewMc there. The cast and unboxing throw if the
 * argument is not a non-null Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;

public final class McArrayFunction implements Function {
    public final int kind;
    public final CTMCSImpl impl;

    public McArrayFunction(CTMCSImpl cTMCSImpl, int kind) {
        this.kind = kind;
        this.impl = cTMCSImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTMCSImpl cTMCSImpl = this.impl;
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return cTMCSImpl.getMcArray(intValue);
            default:
                return cTMCSImpl.insertNewMc(intValue);
        }
    }
}
