/*
 * Turns a CTVector into a BiConsumer that takes an Integer index and a value, so callers can set
 * or insert one typed element without choosing the typed method. The selector fixed at
 * construction picks the element kind and whether the value replaces an entry or is inserted. The
 * value must be the boxed or XmlBeans type that kind expects, or the cast fails.
 */
package unnamed;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.XmlUnsignedLong;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTVariant;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorSetter implements BiConsumer {
    // Selects which vector setter or inserter is applied.
    public final int type;
    public final CTVectorImpl vector;

    public VectorSetter(CTVectorImpl cTVectorImpl, int i) {
        this.type = i;
        this.vector = cTVectorImpl;
    }

    @Override
    public final void accept(Object index, Object value) {
        int i = this.type;
        CTVectorImpl cTVectorImpl = this.vector;
        // The index must be an Integer; every branch unboxes it, so a null index throws.
        Integer num = (Integer) index;
        // set and xset methods replace the element at the index, while insert methods add one
        // there and shift later elements; xset methods take XmlBeans-typed values instead of plain
        // Java values.
        switch (i) {
            case 0:
                // ui4 is an unsigned 32-bit type, so its value travels in a Long.
                cTVectorImpl.setUi4Array(num.intValue(), ((Long) value).longValue());
                return;
            case 1:
                cTVectorImpl.insertUi4(num.intValue(), (Long) value);
                return;
            case 2:
                cTVectorImpl.xsetLpwstrArray(num.intValue(), (XmlString) value);
                return;
            case 3:
                cTVectorImpl.xsetFiletimeArray(num.intValue(), (XmlDateTime) value);
                return;
            case 4:
                cTVectorImpl.xsetLpstrArray(num.intValue(), (XmlString) value);
                return;
            case 5:
                // r8 is a double-precision element, unboxed from a Double.
                cTVectorImpl.setR8Array(num.intValue(), ((Double) value).doubleValue());
                return;
            case 6:
                cTVectorImpl.insertR8(num.intValue(), (Double) value);
                return;
            case 7:
                cTVectorImpl.xsetI4Array(num.intValue(), (XmlInt) value);
                return;
            case 8:
                // ui8 values can exceed the range of long, so they are passed as BigInteger.
                cTVectorImpl.setUi8Array(num.intValue(), (BigInteger) value);
                return;
            case 9:
                cTVectorImpl.insertUi8(num.intValue(), (BigInteger) value);
                return;
            case 10:
                cTVectorImpl.xsetUi8Array(num.intValue(), (XmlUnsignedLong) value);
                return;
            case 11:
                cTVectorImpl.xsetR8Array(num.intValue(), (XmlDouble) value);
                return;
            case 12:
                cTVectorImpl.setVariantArray(num.intValue(), (CTVariant) value);
                return;
            case 13:
                cTVectorImpl.setI8Array(num.intValue(), ((Long) value).longValue());
                return;
            case 14:
                cTVectorImpl.insertI8(num.intValue(), (Long) value);
                return;
            case 15:
                // i1 values come as Byte, while ui1 (selectors 23 and 24) uses Short, which can
                // hold 0 to 255.
                cTVectorImpl.setI1Array(num.intValue(), ((Byte) value).byteValue());
                return;
            case 16:
                cTVectorImpl.insertI1(num.intValue(), (Byte) value);
                return;
            case 17:
                cTVectorImpl.setI4Array(num.intValue(), ((Integer) value).intValue());
                return;
            case 18:
                cTVectorImpl.xsetUi4Array(num.intValue(), (XmlUnsignedInt) value);
                return;
            case 19:
                cTVectorImpl.insertI4(num.intValue(), (Integer) value);
                return;
            case 20:
                cTVectorImpl.xsetR4Array(num.intValue(), (XmlFloat) value);
                return;
            case 21:
                // Currency (cy) values are passed as strings.
                cTVectorImpl.setCyArray(num.intValue(), (String) value);
                return;
            case 22:
                cTVectorImpl.insertCy(num.intValue(), (String) value);
                return;
            case 23:
                cTVectorImpl.setUi1Array(num.intValue(), ((Short) value).shortValue());
                return;
            case 24:
                cTVectorImpl.insertUi1(num.intValue(), (Short) value);
                return;
            // Any selector outside 0 to 24 writes a BSTR string element.
            default:
                cTVectorImpl.xsetBstrArray(num.intValue(), (XmlString) value);
                return;
        }
    }
}
