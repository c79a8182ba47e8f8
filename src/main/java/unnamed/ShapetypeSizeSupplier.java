package unnamed;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

/**
 * Counts how many elements of one child kind a VML shapetype currently holds, with the selector
 * chosen at construction deciding which kind. Each call to get asks the shapetype again, so the
 * result follows later changes to it rather than a stored count. Selectors 0 to 21 each map to one
 * named child array, and any other value, including negative ones, falls through to the
 * left-border count. The count is returned boxed as an Integer, because the raw Supplier type
 * declares Object.
 */
public final class ShapetypeSizeSupplier implements Supplier {
    public final int selector;
    public final CTShapetypeImpl shapetype;

    public ShapetypeSizeSupplier(CTShapetypeImpl shapetype, int selector) {
        this.selector = selector;
        this.shapetype = shapetype;
    }

    @Override
    public final Object get() {
        // Both values are final and captured once, so one supplier always reports the same kind of
        // child.
        int selector = this.selector;
        CTShapetypeImpl shapetype = this.shapetype;
        int size;
        switch (selector) {
            case 0:
                size = shapetype.sizeOfCalloutArray();
                break;
            case 1:
                size = shapetype.sizeOfWrapArray();
                break;
            case 2:
                size = shapetype.sizeOfTextpathArray();
                break;
            case 3:
                size = shapetype.sizeOfBordertopArray();
                break;
            case 4:
                size = shapetype.sizeOfClippathArray();
                break;
            case 5:
                size = shapetype.sizeOfHandlesArray();
                break;
            case 6:
                size = shapetype.sizeOfFillArray();
                break;
            case 7:
                size = shapetype.sizeOfBorderrightArray();
                break;
            case 8:
                size = shapetype.sizeOfStrokeArray();
                break;
            case 9:
                size = shapetype.sizeOfFormulasArray();
                break;
            case 10:
                size = shapetype.sizeOfTextboxArray();
                break;
            case 11:
                size = shapetype.sizeOfLockArray();
                break;
            case 12:
                size = shapetype.sizeOfBorderbottomArray();
                break;
            case 13:
                size = shapetype.sizeOfTextdataArray();
                break;
            case 14:
                size = shapetype.sizeOfClientDataArray();
                break;
            case 15:
                size = shapetype.sizeOfAnchorlockArray();
                break;
            case 16:
                size = shapetype.sizeOfShadowArray();
                break;
            case 17:
                size = shapetype.sizeOfExtrusionArray();
                break;
            case 18:
                size = shapetype.sizeOfSkewArray();
                break;
            case 19:
                size = shapetype.sizeOfImagedataArray();
                break;
            case 20:
                size = shapetype.sizeOfSignaturelineArray();
                break;
            case 21:
                size = shapetype.sizeOfPathArray();
                break;
            // The default branch covers every selector outside 0 to 21, so a selector of 22, 100
            // or -1 all report the left-border count.
            default:
                size = shapetype.sizeOfBorderleftArray();
        }

        return size;
    }
}
