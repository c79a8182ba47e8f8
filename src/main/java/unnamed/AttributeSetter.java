/*
 * Adapts a ComplexTypeImpl into a two-argument setter that replaces one element of an indexed
 * array: kind 0 sets an attribute group reference, and any other kind sets an attribute.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class AttributeSetter implements BiConsumer {
    public final int kind;
    public final ComplexTypeImpl complexType;

    public AttributeSetter(ComplexTypeImpl complexTypeImpl, int i) {
        this.kind = i;
        this.complexType = complexTypeImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument is unboxed as the index, so a null throws
                // NullPointerException. A second argument of the wrong type throws
                // ClassCastException.
                this.complexType.setAttributeGroupArray(((Integer) obj).intValue(), (AttributeGroupRef) obj2);
                return;
            default:
                this.complexType.setAttributeArray(((Integer) obj).intValue(), (Attribute) obj2);
                return;
        }
    }
}
