/*
 * Gives indexed access to the simple-type children of an XML Schema union element, acting as a
 * Function of an Integer index. Mode 0 returns the existing simple type at that index, and any
 * other mode inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;

public final class UnionImplFunction
implements Function {
    public final int mode;
    public final UnionDocumentImpl.UnionImpl impl;

    public UnionImplFunction(UnionDocumentImpl.UnionImpl unionImpl, int n) {
        this.mode = n;
        this.impl = unionImpl;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.mode;
        UnionDocumentImpl.UnionImpl unionImpl = this.impl;
        // The index must be a non-null Integer, since a null fails on unboxing.
        int index = (Integer)object;
        switch (n) {
            default: {
                return unionImpl.insertNewSimpleType(index);
            }
            case 0: 
        }
        return unionImpl.getSimpleTypeArray(index);
    }
}
