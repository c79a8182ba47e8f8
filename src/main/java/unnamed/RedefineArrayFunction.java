/*
 * Wraps one indexed operation on an XML Schema redefine element as a Function. The argument, cast
 * to Integer, is the index, and kind picks whether an existing child array entry is read or a new
 * child is inserted there.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineArrayFunction implements Function
{
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl target;

    public RedefineArrayFunction(final RedefineDocumentImpl.RedefineImpl target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(final Object o) {
        // Kinds 2, 4, 6 and 7 insert a new attribute group, complex type, group or annotation; 0,
        // 1, 3, 5 and 8 read; any other kind, e.g. 9, inserts a simple type.
        switch (this.kind) {
            default: {
                return this.target.insertNewSimpleType((Integer)o);
            }
            case 0: {
                return this.target.getAnnotationArray((Integer)o);
            }
            case 1: {
                return this.target.getAttributeGroupArray((Integer)o);
            }
            case 2: {
                return this.target.insertNewAttributeGroup((Integer)o);
            }
            case 3: {
                return this.target.getComplexTypeArray((Integer)o);
            }
            case 4: {
                return this.target.insertNewComplexType((Integer)o);
            }
            case 5: {
                return this.target.getGroupArray((Integer)o);
            }
            case 6: {
                return this.target.insertNewGroup((Integer)o);
            }
            case 7: {
                return this.target.insertNewAnnotation((Integer)o);
            }
            case 8: {
                return this.target.getSimpleTypeArray((Integer)o);
            }
        }
    }
}
