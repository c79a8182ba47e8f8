/*
 * Supplies, on each get() call, the current number of one kind of child element of a VML oval
 * bean, with selector choosing the element kind. The count is read from the wrapped bean at call
 * time rather than at construction, so a supplier created early still reports later additions or
 * removals. Results are boxed Integers because the class implements the raw Supplier.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

public final class OvalCountSupplier implements Supplier {
    public final CTOvalImpl impl;
    public final int selector;

    /**
     * Selector is stored as given and not range-checked; values outside 0 to 21 fall to the
     * default branch.
     */
    public OvalCountSupplier(CTOvalImpl cTOvalImpl, int selector) {
        this.selector = selector;
        this.impl = cTOvalImpl;
    }

    /**
     * Integer.valueOf can return cached instances for small counts, so compare results with
     * equals, not ==.
     */
    @Override
    public final Object get() {
        // Selectors 0 to 21 map one-to-one onto the listed arrays; 22 and every other value,
        // negatives included, count wrap elements.
        switch (selector) {
            case 0:
                return Integer.valueOf(this.impl.sizeOfSkewArray());
            case 1:
                return Integer.valueOf(this.impl.sizeOfExtrusionArray());
            case 2:
                return Integer.valueOf(this.impl.sizeOfBorderrightArray());
            case 3:
                return Integer.valueOf(this.impl.sizeOfClippathArray());
            case 4:
                return Integer.valueOf(this.impl.sizeOfBordertopArray());
            case 5:
                return Integer.valueOf(this.impl.sizeOfBorderleftArray());
            case 6:
                return Integer.valueOf(this.impl.sizeOfSignaturelineArray());
            case 7:
                return Integer.valueOf(this.impl.sizeOfShadowArray());
            case 8:
                return Integer.valueOf(this.impl.sizeOfTextboxArray());
            case 9:
                return Integer.valueOf(this.impl.sizeOfAnchorlockArray());
            case 10:
                return Integer.valueOf(this.impl.sizeOfStrokeArray());
            case 11:
                return Integer.valueOf(this.impl.sizeOfCalloutArray());
            case 12:
                return Integer.valueOf(this.impl.sizeOfBorderbottomArray());
            case 13:
                return Integer.valueOf(this.impl.sizeOfTextpathArray());
            case 14:
                return Integer.valueOf(this.impl.sizeOfTextdataArray());
            case 15:
                return Integer.valueOf(this.impl.sizeOfImagedataArray());
            case 16:
                return Integer.valueOf(this.impl.sizeOfClientDataArray());
            case 17:
                return Integer.valueOf(this.impl.sizeOfLockArray());
            case 18:
                return Integer.valueOf(this.impl.sizeOfPathArray());
            case 19:
                return Integer.valueOf(this.impl.sizeOfHandlesArray());
            case 20:
                return Integer.valueOf(this.impl.sizeOfFillArray());
            case 21:
                return Integer.valueOf(this.impl.sizeOfFormulasArray());
            default:
                return Integer.valueOf(this.impl.sizeOfWrapArray());
        }
    }
}
