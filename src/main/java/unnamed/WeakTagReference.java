/*
 * Weak reference to an ExchangeFinder that also holds an arbitrary tag strongly.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTagReference extends WeakReference {
    public final Object tag;

    public WeakTagReference(ExchangeFinder exchangeFinder, Object obj) {
        super(exchangeFinder);
        this.tag = obj;
    }
}
