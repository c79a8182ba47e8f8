/*
 * Adapts an XML schema attribute-group element into a two-argument setter that writes a value at
 * an array index, with id choosing which of the element's two arrays receives it.
 */
package unnamed;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupSetter implements java.util.function.BiConsumer {
    public final int id;
    public final AttributeGroupImpl group;

    public AttributeGroupSetter(AttributeGroupImpl group, int id){
        this.id = id;
        this.group = group;
    }

    @Override
    public void accept(Object n, Object v) {
        int i = (int)n;
        // Any id other than 0 falls to the attribute array.
        switch (id) {
            case 0:
                group.setAttributeGroupArray(i, (org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef) v);
                break;
            default:
                group.setAttributeArray(i, (org.apache.xmlbeans.impl.xb.xsdschema.Attribute) v);
                break;
        }
    }
}
