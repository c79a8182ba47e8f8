/*
 * Wraps a SOAPHeader in a Function that passes it and the argument to a static DomImpl helper: n0
 * for mode 0, g0 for any other mode. The argument must be a DomImpl.Dom, or the cast throws.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPHeader;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomHeaderFunction implements Function {
    public final int mode;
    public final SOAPHeader header;

    public DomHeaderFunction(SOAPHeader sOAPHeader, int i) {
        this.mode = i;
        this.header = sOAPHeader;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return DomImpl.n0(this.header, (DomImpl.Dom) obj);
            default:
                return DomImpl.g0(this.header, (DomImpl.Dom) obj);
        }
    }
}
