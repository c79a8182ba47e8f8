/*
 * A Consumer that removes one child from a CTCustomXmlRunImpl at the given integer index, with
 * type choosing the kind: 0 a sub-document, 1 a move-from range end, 2 a math paragraph, and any
 * other value a move-to range start.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class XmlRunRemover implements Consumer {
    public final int type;
    public final CTCustomXmlRunImpl impl;

    public XmlRunRemover(CTCustomXmlRunImpl impl, int type) {
        this.type = type;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        CTCustomXmlRunImpl impl = this.impl;
        // A null argument fails here with a NullPointerException during unboxing, before any
        // removal.
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
                impl.removeSubDoc(intValue);
                return;
            case 1:
                impl.removeMoveFromRangeEnd(intValue);
                return;
            case 2:
                impl.removeOMathPara(intValue);
                return;
            default:
                impl.removeMoveToRangeStart(intValue);
                return;
        }
    }

}
