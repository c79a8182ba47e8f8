/*
 * Stores one value into an XML schema element's keyref, unique or key array at a given index,
 * chosen by kind: 0 is keyref, 1 is unique, and any other value is key. The index must be an
 * Integer and the value of the matching type, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.KeyrefDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class KeyArraySetter implements BiConsumer
{
    public final int kind;
    public final ElementImpl element;


    public KeyArraySetter(ElementImpl element, int i)
    {
        kind = i;
        this.element = element;
    }



    @Override
    public final void accept(Object index, Object value)
    {
        switch (kind)
        {
        case 0:
            element.setKeyrefArray(((Integer)index).intValue(), (KeyrefDocument.Keyref)value);
            return;

        case 1:
            element.setUniqueArray(((Integer)index).intValue(), (Keybase)value);
            return;
        }
        element.setKeyArray(((Integer)index).intValue(), (Keybase)value);
    }
}
