/*
 * Exposes one CTShapeImpl child-element operation as a Function from an Integer index to the
 * resulting element. The operation is fixed by an integer kind given at construction. Each call
 * unboxes the index and dispatches on that kind, so one class serves the get-by-index and
 * insert-at-index operations on the shape's clippath, borderbottom, borderright, textdata, fill,
 * anchorlock, signatureline, stroke, shadow, path and client-data lists.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final  class CTShapeImplAccessor implements Function {
    /**
     * Set once and never changed. Values 0 through 20 pick the listed cases, and any other value,
     * 21 or negative alike, falls through to insertNewClientData.
     */
    public final int accessorKind;
    public final CTShapeImpl shape;

    public CTShapeImplAccessor(CTShapeImpl shape, int accessorKind) {
        this.accessorKind = accessorKind;
        this.shape = shape;
    }


    /**
     * The index must be an Integer because the (int) cast unboxes it. A null index gives
     * NullPointerException and any other type gives ClassCastException, before the shape is
     * touched.
     */
    public final Object apply(Object index) {
        switch (accessorKind) {
            case 0:
                return this.shape.getClippathArray((int) index);
            case 1:
                return this.shape.insertNewClippath((int) index);
            case 2:
                return this.shape.getBorderbottomArray((int) index);
            case 3:
                return this.shape.insertNewBorderbottom((int) index);
            case 4:
                return this.shape.getTextdataArray((int) index);
            case 5:
                return this.shape.getFillArray((int) index);
            case 6:
                return this.shape.insertNewFill((int) index);
            case 7:
                return this.shape.getAnchorlockArray((int) index);
            case 8:
                return this.shape.insertNewAnchorlock((int) index);
            case 9:
                return this.shape.getSignaturelineArray((int) index);
            case 10:
                return this.shape.insertNewSignatureline((int) index);
            case 11:
                return this.shape.getStrokeArray((int) index);
            case 12:
                return this.shape.insertNewStroke((int) index);
            case 13:
                return this.shape.insertNewTextdata((int) index);
            case 14:
                return this.shape.getBorderrightArray((int) index);
            case 15:
                return this.shape.insertNewBorderright((int) index);
            case 16:
                return this.shape.getShadowArray((int) index);
            case 17:
                return this.shape.insertNewShadow((int) index);
            case 18:
                return this.shape.getPathArray((int) index);
            case 19:
                return this.shape.insertNewPath((int) index);
            case 20:
                return this.shape.getClientDataArray((int) index);
            default:
                return this.shape.insertNewClientData((int) index);
        }
    }
}
