/*
 * Consumer that removes the child at a given index from an XSD element: a keyref for mode 0, a
 * unique for mode 1, and a key for any other mode.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementRemover implements Consumer
{
    public final int switching_field;
    public final ElementImpl element;
    
    @Override
    public final void accept(final Object o) {
        switch (this.switching_field) {
            case 0: {
                // The argument must be a boxed Integer; the cast throws ClassCastException for
                // other types and NullPointerException for null.
                this.element.removeKeyref((int)o);
                return;
            }
            case 1: {
                this.element.removeUnique((int)o);
                return;
            }
            default: {
                this.element.removeKey((int)o);
                return;
            }
        }
    }
    
    public ElementRemover(final ElementImpl element, final int switching_field) {
        this.switching_field = switching_field;
        this.element = element;
    }
}
