/*
 * Turns a custom-properties element into an index-to-property function: kind 0 returns the
 * property at the given index, and any other kind inserts a new property there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;

public final class CustomPropertyGetter implements Function {
    public final int kind;
    public final CTPropertiesImpl properties;

    public CustomPropertyGetter(CTPropertiesImpl impl, int i) {
        this.kind = i;
        this.properties = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTPropertiesImpl impl = this.properties;
        // The argument must be an Integer, and null fails on unboxing.
        int i2 = (Integer) obj;
        switch (i) {
            case 0:
                return impl.getPropertyArray(i2);
            default:
                return impl.insertNewProperty(i2);
        }
    }
}
