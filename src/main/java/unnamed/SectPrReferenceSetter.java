/*
 * Adapts a CTSectPrImpl to a BiConsumer that stores a header/footer reference at a given index. A
 * kind of 0 writes into the footer reference array, and any other value writes into the header
 * array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtrRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSectPrImpl;

public final class SectPrReferenceSetter implements BiConsumer {
    public final int kind;
    public final CTSectPrImpl sectPr;

    public SectPrReferenceSetter(CTSectPrImpl cTSectPrImpl, int i) {
        this.kind = i;
        this.sectPr = cTSectPrImpl;
    }

    /**
     * The interface is used with raw types, so the arguments must be an Integer and a CTHdrFtrRef.
     * Other types fail at the casts below.
     */
    @Override
    public final void accept(Object index, Object t) {
        int i = this.kind;
        CTSectPrImpl sectPr = this.sectPr;
        // Unboxing means a null index throws NullPointerException here.
        int intValue = ((Integer) index).intValue();
        CTHdrFtrRef hdrFtrRef = (CTHdrFtrRef) t;
        switch (i) {
            case 0:
                sectPr.setFooterReferenceArray(intValue, hdrFtrRef);
                return;
            default:
                sectPr.setHeaderReferenceArray(intValue, hdrFtrRef);
                return;
        }
    }
}
