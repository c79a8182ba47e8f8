/*
 * Returns the current count of one of three child arrays on a schema element, chosen by the kind
 * fixed at construction. The count is read fresh on each get and is not cached.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementSizeSupplier implements Supplier {
    public final int kind;
    public final ElementImpl element;

    public ElementSizeSupplier(ElementImpl elementImpl, int kind) {
        this.kind = kind;
        this.element = elementImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int sizeOfKeyArray;
        int i = this.kind;
        ElementImpl elementImpl = this.element;
        // Kind 0 counts keyref entries and 1 counts unique entries; every other value, negatives
        // included, counts key entries.
        switch (i) {
            case 0:
                sizeOfKeyArray = elementImpl.sizeOfKeyrefArray();
                break;
            case 1:
                sizeOfKeyArray = elementImpl.sizeOfUniqueArray();
                break;
            default:
                sizeOfKeyArray = elementImpl.sizeOfKeyArray();
                break;
        }
        return Integer.valueOf(sizeOfKeyArray);
    }
}
