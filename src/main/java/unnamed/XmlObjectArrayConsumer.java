/*
 * Adapts one of two static XmlComplexContentImpl helpers to a BiConsumer. Each call passes the
 * stored long array, the node cast to XmlObjectBase and the index unboxed from an Integer.
 * Selector 0 calls O, and any other value calls k.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlObjectArrayConsumer implements BiConsumer {
    public final int selector;
    public final long[] values;

    public XmlObjectArrayConsumer(long[] values, int i) {
        this.selector = i;
        this.values = values;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object node, Object index) {
        switch (this.selector) {
            case 0:
                // A null index throws NullPointerException while unboxing.
                XmlComplexContentImpl.O(this.values, (XmlObjectBase)node, ((Integer)index).intValue());
                break;
            default:
                XmlComplexContentImpl.k(this.values, (XmlObjectBase)node, ((Integer)index).intValue());
                break;
        }
    }
}
