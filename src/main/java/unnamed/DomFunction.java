/*
 * Function that applies one of two static DomImpl calls to a DomImpl.Dom input, together with the
 * SOAPBody fixed at construction; kind 0 picks DomImpl.l and any other kind picks DomImpl.X.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPBody;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomFunction implements Function {
    public final int kind;
    public final SOAPBody soapBody;

    public DomFunction(final SOAPBody soapBody, final int kind) {
        this.kind = kind;
        this.soapBody = soapBody;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        final SOAPBody soapBody = this.soapBody;
        // An input that is not a DomImpl.Dom throws ClassCastException here.
        final DomImpl.Dom dom = (DomImpl.Dom)o;
        switch (kind) {
            case 0: {
                return DomImpl.l(soapBody, dom);
            }
            default: {
                return DomImpl.X(soapBody, dom);
            }
        }
    }
}
