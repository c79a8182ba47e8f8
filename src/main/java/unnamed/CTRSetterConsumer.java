/*
 * Adapts one of three indexed setters on a CTRImpl run element to a BiConsumer that takes an
 * Integer index and a new element value. The collection id fixed at construction picks which child
 * array each accept call writes into.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class CTRSetterConsumer
        implements BiConsumer {
    public final int val$collectionID;
    public final CTRImpl val$object;

    public CTRSetterConsumer(CTRImpl object, int collectionId) {
        this.val$collectionID = collectionId;
        this.val$object = object;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int collectionId = this.val$collectionID;
        CTRImpl object = this.val$object;
        // The first argument must be a non-null Integer: null fails on unboxing, and a value of
        // the wrong element type fails in the casts below.
        int intValue = ((Integer) obj).intValue();
        // Id 0 writes the object array and 1 writes the comment-reference array; every other id,
        // not just 2, writes the last-rendered-page-break array.
        switch (collectionId) {
            case 0:
                object.setObjectArray(intValue, (CTObject) obj2);
                return;
            case 1:
                object.setCommentReferenceArray(intValue, (CTMarkup) obj2);
                return;
            default:
                object.setLastRenderedPageBreakArray(intValue, (CTEmpty) obj2);
        }
    }
}
