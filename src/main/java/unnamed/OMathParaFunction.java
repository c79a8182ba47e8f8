/*
 * Function over a non-null Integer index on a CTOMathParaImpl: mode 0 returns the OMath element at
 * that index, and any other mode inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;

public final class OMathParaFunction implements Function {
    public final CTOMathParaImpl impl;
    public final int mode;

    public OMathParaFunction(CTOMathParaImpl impl, int i) {
        mode = i;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int m = mode;
        CTOMathParaImpl impl = this.impl;
        int intValue = (Integer) obj;
        switch (m) {
            case 0: return impl.getOMathArray(intValue);
            default: return impl.insertNewOMath(intValue);
        }
    }
}
