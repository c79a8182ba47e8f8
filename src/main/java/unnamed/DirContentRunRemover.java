/*
 * Consumer bound to one directional-run element and a fixed child-list index. Each call unboxes
 * the Integer argument as a position and removes one child: index 0 removes an OMath child, 1 an
 * Ins child, 2 a CustomXmlMoveFromRangeEnd child, and any other value a CommentRangeEnd child.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/**
 * Removes the child at the given position from a directional run; {@code index} picks the child list.
 */
public final class DirContentRunRemover implements Consumer {

    public final int index;
    public final CTDirContentRunImpl target;

    public DirContentRunRemover(CTDirContentRunImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        int index = this.index;
        CTDirContentRunImpl target = this.target;
        // A null argument throws NullPointerException and a non-Integer argument throws
        // ClassCastException before anything is removed.
        int intValue = (Integer) o;
        switch (index) {
            case 0:
                target.removeOMath(intValue);
                return;
            case 1:
                target.removeIns(intValue);
                return;
            case 2:
                target.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            default:
                target.removeCommentRangeEnd(intValue);
        }
    }
}
