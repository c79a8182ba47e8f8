/*
 * A Consumer that takes a boxed Integer index and removes that entry from the held
 * AttributeGroupImpl: mode 0 removes a nested attribute group, and any other mode removes an
 * attribute.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupRemover implements Consumer {

    public final int mode;
    public final AttributeGroupImpl attributeGroup;

    public AttributeGroupRemover(AttributeGroupImpl impl, int mode) {
        this.mode = mode;
        this.attributeGroup = impl;
    }

    public final void accept(Object value) {
        int mode = this.mode;
        AttributeGroupImpl attributeGroup = this.attributeGroup;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
        // value.
        int index = (Integer)value;
        switch (mode) {
            case 0 :
                attributeGroup.removeAttributeGroup(index);
                return;
            default :
                attributeGroup.removeAttribute(index);
        }
    }

}
