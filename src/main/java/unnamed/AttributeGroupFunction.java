/*
 * Adapts an attribute-group schema element to a Function that takes an Integer index and, by
 * opcode, gets or inserts a nested attribute group or attribute at that index. Opcode 3 and any
 * value outside 0 to 2 reach the insertNewAttribute branch, and a null argument fails when it is
 * unboxed.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupFunction implements Function {
    public final int opcode;
    public final AttributeGroupImpl target;

    public AttributeGroupFunction(AttributeGroupImpl attributeGroup, int opcode) {
        this.opcode = opcode;
        this.target = attributeGroup;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                return this.target.getAttributeGroupArray(((Integer) obj).intValue());
            case 1:
                return this.target.insertNewAttributeGroup(((Integer) obj).intValue());
            case 2:
                return this.target.getAttributeArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewAttribute(((Integer) obj).intValue());
        }
    }
}
