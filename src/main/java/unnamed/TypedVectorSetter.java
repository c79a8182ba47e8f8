/*
 * Adapts one CTVectorImpl method to a BiConsumer, so that callers holding only a consumer can
 * write vector elements. The kinds alternate among set methods, which replace an existing element,
 * insert methods, which add one at the index, and xset methods, which take XmlBeans typed values
 * rather than plain Java values. Both arguments are cast to the types that kind expects, so a
 * mismatch fails at runtime.
 */
package unnamed;

import java.util.Calendar;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedShort;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STGuid;

/**
 * 按 kind 选择 {@link CTVectorImpl} 的某个方法，在给定下标处设置或插入向量元素。
 */
public final class TypedVectorSetter implements BiConsumer {
    public final CTVectorImpl vector;
    public final int kind;

    public TypedVectorSetter(final CTVectorImpl vector, int typeId) {
        this.kind = typeId;
        this.vector = vector;
    }

    @Override
    public void accept(Object i, Object v) {
        // The index must be an Integer: casting Object to int unboxes, so a Long throws
        // ClassCastException and null throws NullPointerException.
        final int index = (int) i;
        switch (kind) {
            case 0:
                // xset variants take XmlBeans wrapper types such as XmlUnsignedShort, not Java
                // numbers.
                vector.xsetUi2Array(index, (XmlUnsignedShort) v);
                break;
            case 1:
                vector.setLpwstrArray(index, (String) v);
                break;
            case 2:
                // Insert variants shift later elements up rather than overwriting the element at
                // index.
                vector.insertLpwstr(index, (String) v);
                break;
            case 3:
                vector.setFiletimeArray(index, (Calendar) v);
                break;
            case 4:
                vector.insertFiletime(index, (Calendar) v);
                break;
            case 5:
                vector.xsetDateArray(index, (XmlDateTime) v);
                break;
            case 6:
                vector.setClsidArray(index, (String) v);
                break;
            case 7:
                vector.insertClsid(index, (String) v);
                break;
            case 8:
                vector.xsetClsidArray(index, (STGuid) v);
                break;
            case 9:
                // The value must be a Float; a Double such as 1.5 throws ClassCastException on
                // this cast.
                vector.setR4Array(index, (float) v);
                break;
            case 10:
                vector.xsetI2Array(index, (XmlShort) v);
                break;
            case 11:
                // Requires a Short; an Integer literal like 3 boxed by the caller fails the cast.
                vector.setI2Array(index, (short) v);
                break;
            case 12:
                vector.insertI2(index, (short) v);
                break;
            case 13:
                vector.insertR4(index, (float) v);
                break;
            case 14:
                vector.setBstrArray(index, (String) v);
                break;
            case 15:
                vector.insertBstr(index, (String) v);
                break;
            case 16:
                vector.xsetUi1Array(index, (XmlUnsignedByte) v);
                break;
            case 17:
                // Requires a Boolean; null throws NullPointerException on unboxing.
                vector.setBoolArray(index, (boolean) v);
                break;
            case 18:
                vector.insertBool(index, (boolean) v);
                break;
            case 19:
                vector.xsetI8Array(index, (XmlLong) v);
                break;
            case 20:
                vector.setErrorArray(index, (String) v);
                break;
            case 21:
                vector.insertError(index, (String) v);
                break;
            case 22:
                vector.setDateArray(index, (Calendar) v);
                break;
            case 23:
                vector.insertDate(index, (Calendar) v);
                break;
            case 24:
                vector.xsetBoolArray(index, (XmlBoolean) v);
                break;
            case 25:
                vector.setLpstrArray(index, (String) v);
                break;
            case 26:
                vector.insertLpstr(index, (String) v);
                break;
            case 27:
                // Unsigned 16-bit values travel as Integer here, unlike the signed kinds 11 and
                // 12, which take Short.
                vector.setUi2Array(index, (int) v);
                break;
            case 28:
                vector.insertUi2(index, (int) v);
                break;
            // Every kind outside 0 to 28, negatives included, lands here and expects an XmlByte.
            default:
                vector.xsetI1Array(index, (XmlByte) v);
                break;
        }
    }
}
