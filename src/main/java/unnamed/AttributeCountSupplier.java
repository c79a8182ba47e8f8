/*
 * Returns one of two element counts from an XML schema extension type, boxed as an Integer: the
 * attribute-group count when the fixed mode is 0, and the attribute count for any other mode.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class AttributeCountSupplier
implements Supplier {

    public final ExtensionTypeImpl impl;

    public final int mode;

    public AttributeCountSupplier(ExtensionTypeImpl impl, int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            default: {
                return this.impl.sizeOfAttributeArray();
            }
            case 0 : 
        }
        return this.impl.sizeOfAttributeGroupArray();
    }

}
