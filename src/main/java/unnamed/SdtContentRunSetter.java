/*
 * Adapts one CTSdtContentRunImpl array setter to a BiConsumer of an Integer position and an
 * element. setterKind picks the setter: 0 sets a simple field, 1 a permission start, 2 a bdo run,
 * and any other value a move-to range start.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final  class SdtContentRunSetter implements BiConsumer {
    public final int setterKind;
    public final CTSdtContentRunImpl target;

    public SdtContentRunSetter(CTSdtContentRunImpl target, int setterKind) {
        this.setterKind = setterKind;
        this.target = target;
    }

    @Override
    public final void accept(Object index, Object item) {
        // The item is cast to the type the chosen setter takes. A mismatched item throws
        // ClassCastException, and a null index throws NullPointerException, before the target
        // changes.
        switch (setterKind) {
            case 0:
                target.setFldSimpleArray((int) index, (CTSimpleField) item);
                break;
            case 1:
                target.setPermStartArray((int) index, (CTPermStart) item);
                break;
            case 2:
                target.setBdoArray((int) index, (CTBdoContentRun) item);
                break;
            default:
                target.setMoveToRangeStartArray((int) index, (CTMoveBookmark) item);
                break;
        }
    }
}
