/*
 * Supplier that counts one kind of child element inside a Word hyperlink element. The kind is
 * fixed at construction, and each call to get reads the current count again.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkSizeSupplier implements Supplier {

    public final int kind;

    public final CTHyperlinkImpl hyperlink;

    public HyperlinkSizeSupplier(CTHyperlinkImpl impl, int kind) {
        this.kind = kind;
        hyperlink = impl;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        CTHyperlinkImpl hyperlink = this.hyperlink;
        int sizeOfFldSimpleArray;
        // Kind 0 counts simple fields, 1 move-to elements, 2 math paragraphs, and any other value
        // custom XML elements.
        switch (kind) {
            case 0:
                sizeOfFldSimpleArray = hyperlink.sizeOfFldSimpleArray();
                break;
            case 1:
                sizeOfFldSimpleArray = hyperlink.sizeOfMoveToArray();
                break;
            case 2:
                sizeOfFldSimpleArray = hyperlink.sizeOfOMathParaArray();
                break;
            default:
                sizeOfFldSimpleArray = hyperlink.sizeOfCustomXmlArray();
                break;
        }
        // The int count is boxed to an Integer to satisfy the Object return type.
        return sizeOfFldSimpleArray;
    }
}
