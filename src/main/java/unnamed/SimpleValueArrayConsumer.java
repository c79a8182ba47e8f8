/*
 * A `BiConsumer` bound to one `SimpleValue` array that passes each call's source object and
 * Integer offset, together with that array, to a static helper on `XmlComplexContentImpl`: `G` for
 * kind 0 and `P` for any other kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class SimpleValueArrayConsumer implements BiConsumer {
    public final int kind;
    public final SimpleValue[] values;
    
    public SimpleValueArrayConsumer(SimpleValue[] values, int kind) {
        this.kind=kind;
        this.values=values;
    }
    
    @Override
    public void accept(Object source, Object offset) {
                    switch (kind) {
                case 0: XmlComplexContentImpl.G(values, (XmlObjectBase) source, (Integer) offset); break;
                default: XmlComplexContentImpl.P(values, (XmlObjectBase) source, (Integer) offset); break;
            }
    }
}
