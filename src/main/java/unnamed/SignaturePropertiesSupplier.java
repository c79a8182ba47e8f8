/*
 * A `Supplier` that appends a new child element to a signature properties element and returns it.
 * Kind 0 treats the source as `QualifyingPropertiesType` and adds unsigned properties. Any other
 * kind treats it as `UnsignedPropertiesType` and adds unsigned signature properties.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.XmlObject;
import org.etsi.uri.x01903.v13.QualifyingPropertiesType;
import org.etsi.uri.x01903.v13.UnsignedPropertiesType;

public final class SignaturePropertiesSupplier implements Supplier {
    public final int kind;
    public final XmlObject source;
    
    public SignaturePropertiesSupplier(XmlObject source, int kind) {
        this.kind=kind;
        this.source=source;
    }
    
    @Override
    public Object get() {
        switch (kind) {
        // Every call appends another element, so calling `get` twice adds two; a source of the
        // wrong type for the kind fails the cast with ClassCastException.
        case 0: return ((QualifyingPropertiesType) source).addNewUnsignedProperties();
        default: return ((UnsignedPropertiesType) source).addNewUnsignedSignatureProperties();
        }
    }
}
