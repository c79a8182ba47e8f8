/*
 * Function that turns an Integer index into a child element of a VML line. A selector fixed at
 * construction chooses the child kind and whether to read an existing element or insert a new one
 * at that position. The kinds are shadow, textdata, signatureline, wrap, callout, handles, skew,
 * formulas, top/left/right border, stroke, clippath, imagedata, extrusion and client data.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineChildFunction implements Function {
    /**
     * Each of the values 0 to 28 maps to one call, and any other value, negative ones included,
     * falls to getClientDataArray.
     */
    public final int index;
    public final CTLineImpl line;

    public LineChildFunction(CTLineImpl lineImpl, int index) {
        this.index = index;
        this.line = lineImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CTLineImpl lineImpl = this.line;
        // Unboxing needs a non-null Integer: null throws NullPointerException, and any other type
        // throws ClassCastException.
        int i = ((Integer) obj).intValue();
        // Get cases return the element at index i; insertNew cases add a new element at i and
        // return it, so applying this function can modify the line.
        switch (this.index) {
            case 0:
                return lineImpl.getShadowArray(i);
            case 1:
                return lineImpl.getTextdataArray(i);
            case 2:
                return lineImpl.insertNewTextdata(i);
            case 3:
                return lineImpl.getSignaturelineArray(i);
            case 4:
                return lineImpl.insertNewSignatureline(i);
            case 5:
                return lineImpl.getWrapArray(i);
            case 6:
                return lineImpl.getCalloutArray(i);
            case 7:
                return lineImpl.insertNewCallout(i);
            case 8:
                return lineImpl.insertNewWrap(i);
            case 9:
                return lineImpl.getHandlesArray(i);
            case 10:
                return lineImpl.insertNewHandles(i);
            case 11:
                return lineImpl.getSkewArray(i);
            case 12:
                return lineImpl.insertNewSkew(i);
            case 13:
                return lineImpl.getFormulasArray(i);
            case 14:
                return lineImpl.insertNewFormulas(i);
            case 15:
                return lineImpl.insertNewShadow(i);
            case 16:
                return lineImpl.getBordertopArray(i);
            case 17:
                return lineImpl.insertNewBordertop(i);
            case 18:
                return lineImpl.getStrokeArray(i);
            case 19:
                return lineImpl.insertNewStroke(i);
            case 20:
                return lineImpl.getClippathArray(i);
            case 21:
                return lineImpl.insertNewClippath(i);
            case 22:
                return lineImpl.getImagedataArray(i);
            case 23:
                return lineImpl.insertNewImagedata(i);
            case 24:
                return lineImpl.getExtrusionArray(i);
            case 25:
                return lineImpl.insertNewExtrusion(i);
            case 26:
                return lineImpl.getBorderleftArray(i);
            case 27:
                return lineImpl.insertNewBorderleft(i);
            case 28:
                return lineImpl.getBorderrightArray(i);
            default:
                return lineImpl.getClientDataArray(i);
        }
    }
}
