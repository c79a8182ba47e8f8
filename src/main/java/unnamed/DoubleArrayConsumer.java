/*
 * Forwards each pair it receives (an XmlObjectBase and an Integer) to one of two static helpers on
 * XmlComplexContentImpl, passing along the double array stored at construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class DoubleArrayConsumer implements BiConsumer {
    public final int mode;
    public final double[] values;
    public DoubleArrayConsumer(double[] coordinates, int ordinate) {
        this.mode = ordinate;
        this.values = coordinates;
    }

    @Override
    public final void accept(Object path, Object arg) {
        int i = this.mode;
        // These casts are unchecked, so a path that is not an XmlObjectBase or an arg that is not
        // an Integer throws ClassCastException before either helper runs.
        XmlObjectBase xmlObjectBase = (XmlObjectBase) path;
        Integer num = (Integer) arg;
        double[] array = this.values;
        // Mode 0 picks the first helper, and any other value, negatives included, picks the
        // second.
        switch (i) {
            case 0:
                XmlComplexContentImpl.g(array, xmlObjectBase, num);
                return;
            default:
                XmlComplexContentImpl.t(array, xmlObjectBase, num);
                return;
        }
    }
}
