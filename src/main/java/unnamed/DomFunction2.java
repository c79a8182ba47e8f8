/*
 * Wraps a call to one of several static DomImpl helpers as a Function, passing the stored name
 * together with the argument cast to DomImpl.Dom.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomFunction2 implements Function
{
    public final int kind;
    public final String name;

    public DomFunction2(final String name, final int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Object apply(final Object o) {
        // Kinds 0 to 4 select B0, R, c1, A and G0 in that order, and any other kind calls f0; a
        // non-Dom argument throws ClassCastException.
        switch (this.kind) {
            default: {
                return DomImpl.f0(this.name, (DomImpl.Dom)o);
            }
            case 0: {
                return DomImpl.B0(this.name, (DomImpl.Dom)o);
            }
            case 1: {
                return DomImpl.R(this.name, (DomImpl.Dom)o);
            }
            case 2: {
                return DomImpl.c1(this.name, (DomImpl.Dom)o);
            }
            case 3: {
                return DomImpl.A(this.name, (DomImpl.Dom)o);
            }
            case 4: {
                return DomImpl.G0(this.name, (DomImpl.Dom)o);
            }
        }
    }
}
