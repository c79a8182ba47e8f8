/*
 * Removes the child at a given index from a PresentationML group shape, with the child kind chosen
 * by the code fixed at construction. Codes 0 to 4 select connectors, graphic frames, groups,
 * pictures or shapes, and every other code selects content parts.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeRemover implements Consumer {
    public final int index;
    public final CTGroupShapeImpl shape;

    public GroupShapeRemover(CTGroupShapeImpl cTGroupShapeImpl, int index) {
        this.index = index;
        this.shape = cTGroupShapeImpl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        CTGroupShapeImpl elementProperties = this.shape;
        // The Integer argument is the index to remove; a null argument throws on unboxing before
        // anything is removed.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                elementProperties.removeCxnSp(intValue);
                return;
            case 1:
                elementProperties.removeGraphicFrame(intValue);
                return;
            case 2:
                elementProperties.removeGrpSp(intValue);
                return;
            case 3:
                elementProperties.removePic(intValue);
                return;
            case 4:
                elementProperties.removeSp(intValue);
                return;
            default:
                elementProperties.removeContentPart(intValue);
        }
    }
}
