/*
 * A `Supplier` that returns, boxed as an Integer, how many child elements of one type a VML shape
 * holds. The final `kind` fixes the type: kinds 0 to 24 each select one `sizeOf...Array` call on
 * the wrapped shape implementation. Any other value counts textdata elements. The count is read
 * fresh from the shape on every call.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeSizeSupplier implements Supplier {
    public final int kind;
    public final CTShapeImpl source;
    
    public ShapeSizeSupplier(CTShapeImpl source, int kind) {
        this.kind=kind;
        this.source=source;
    }
    
    @Override
    public Object get() {
        // Example numbering: kind 17 counts fill elements, kind 20 stroke elements and kind 23
        // path elements.
        switch (kind) {
            case 0: return source.sizeOfImagedataArray();
            case 1: return source.sizeOfWrapArray();
            case 2: return source.sizeOfEquationxmlArray();
            case 3: return source.sizeOfTextpathArray();
            case 4: return source.sizeOfHandlesArray();
            case 5: return source.sizeOfBordertopArray();
            case 6: return source.sizeOfIscommentArray();
            case 7: return source.sizeOfCalloutArray();
            case 8: return source.sizeOfExtrusionArray();
            case 9: return source.sizeOfLockArray();
            case 10: return source.sizeOfFormulasArray();
            case 11: return source.sizeOfTextboxArray();
            case 12: return source.sizeOfBorderleftArray();
            case 13: return source.sizeOfInkArray();
            case 14: return source.sizeOfSkewArray();
            case 15: return source.sizeOfClippathArray();
            case 16: return source.sizeOfBorderbottomArray();
            case 17: return source.sizeOfFillArray();
            case 18: return source.sizeOfAnchorlockArray();
            case 19: return source.sizeOfSignaturelineArray();
            case 20: return source.sizeOfStrokeArray();
            case 21: return source.sizeOfBorderrightArray();
            case 22: return source.sizeOfShadowArray();
            case 23: return source.sizeOfPathArray();
            case 24: return source.sizeOfClientDataArray();
            // Any kind outside 0 to 24, including negatives, counts textdata.
            default: return source.sizeOfTextdataArray();
        }
    }
}
