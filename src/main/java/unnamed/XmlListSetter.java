/*
 * A BiConsumer that takes an XmlObjectBase and a boxed Integer index and passes them, with the
 * held positions array, to one of two static XmlComplexContentImpl helpers: M for mode 0 and p for
 * any other mode.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlListSetter implements BiConsumer {

    public final int mode;
    public final int[] positions;

    public XmlListSetter(int[] positions, int mode) {
        this.mode = mode;
        this.positions = positions;
    }

    public final void accept(Object first, Object second) {
        int mode = this.mode;
        XmlObjectBase element = (XmlObjectBase)first;
        // The index stays boxed and is passed on as an Integer; either cast throws
        // ClassCastException on another type.
        Integer index = (Integer)second;
        int[] positions = this.positions;
        switch (mode) {
            case 0 :
                XmlComplexContentImpl.M(positions, element, index);
                return;
            default :
                XmlComplexContentImpl.p(positions, element, index);
        }
    }

}
