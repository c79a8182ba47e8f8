/*
 * Function that turns an Integer position into one call on a CTGroupShapeImpl. The index fixed at
 * construction picks the call, which gets or inserts a group shape, picture, shape, connector or
 * graphic frame at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;

public final class GroupShapeFunction implements Function {
    public final int index;
    public final CTGroupShapeImpl shape;

    public GroupShapeFunction(CTGroupShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        int index = this.index;
        CTGroupShapeImpl shape = this.shape;
        // A null argument fails here on unboxing, and a non-Integer argument fails on the cast.
        int n = (Integer) t;
        switch (index) {
            // Any index outside 0 to 8, such as 9 or -1, inserts a new graphic frame. Index 5 with
            // argument 2 returns shape.getSpArray(2).
            default:
                return shape.insertNewGraphicFrame(n);
            case 8:
                return shape.getGraphicFrameArray(n);
            case 7:
                return shape.insertNewCxnSp(n);
            case 6:
                return shape.insertNewSp(n);
            case 5:
                return shape.getSpArray(n);
            case 4:
                return shape.insertNewPic(n);
            case 3:
                return shape.getPicArray(n);
            case 2:
                return shape.insertNewGrpSp(n);
            case 1:
                return shape.getGrpSpArray(n);
            case 0:
                return shape.getCxnSpArray(n);
        }
    }
}
