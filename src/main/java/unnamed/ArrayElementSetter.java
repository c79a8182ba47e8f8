/*
 * Adapts an ExtensionTypeImpl to a BiConsumer that replaces the element at an Integer index with
 * the second argument.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ArrayElementSetter implements BiConsumer {
    public final int kind;
    public final ExtensionTypeImpl impl;

    public ArrayElementSetter(ExtensionTypeImpl extensionTypeImpl, int i) {
        this.kind = i;
        this.impl = extensionTypeImpl;
    }

    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        ExtensionTypeImpl extensionTypeImpl = this.impl;
        int intValue = ((Integer) obj).intValue();
        // Kind 0 targets the attribute-group array and any other value targets the attribute
        // array; an argument of the other class fails with ClassCastException.
        if (i != 0) {
            extensionTypeImpl.setAttributeArray(intValue, (Attribute) obj2);
        } else {
            extensionTypeImpl.setAttributeGroupArray(intValue, (AttributeGroupRef) obj2);
        }
    }
}
