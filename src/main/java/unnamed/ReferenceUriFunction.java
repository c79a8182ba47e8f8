/*
 * Maps an XML signature Reference to its URI for use as a Function; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import javax.xml.crypto.dsig.Reference;

public final class ReferenceUriFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Reference) obj).getURI();
    }
}
