/*
 * A `Consumer` that removes the child at a given index from a simple field element. The kind
 * selects the list: bookmark end for 0, insertion for 1, move-from for 2 and bookmark start for
 * any other value.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldRemover2 implements Consumer {
    public final int kind;
    public final CTSimpleFieldImpl field;
    
    public SimpleFieldRemover2(CTSimpleFieldImpl field, int kind) {
        this.kind=kind;
        this.field=field;
    }
    
    @Override
    public void accept(Object id) {
        switch (kind) {
            case 0: field.removeBookmarkEnd(((Integer) id).intValue()); break;
            case 1: field.removeIns(((Integer) id).intValue()); break;
            case 2: field.removeMoveFrom(((Integer) id).intValue()); break;
            default: field.removeBookmarkStart(((Integer) id).intValue()); break;
        }
    }
}
