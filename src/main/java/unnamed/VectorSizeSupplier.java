/*
 * Reports, as a boxed Integer, how many elements a CTVectorImpl holds in one of its typed arrays.
 * The kind fixed at construction chooses the array each time get is called. One supplier therefore
 * always counts the same element type of the same vector, and it reads the count fresh on every
 * call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorSizeSupplier implements Supplier {
    /**
     * Kinds 0 to 18 each select one sizeOf...Array method; any other value, negative ones
     * included, selects sizeOfUi1Array.
     */
    public final int kind;
    public final CTVectorImpl vector;

    public VectorSizeSupplier(CTVectorImpl vector, int kind) {
        this.kind = kind;
        this.vector = vector;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        CTVectorImpl vector = this.vector;
        // For example, kind 6 returns the number of bool elements, and kind 19 falls through to
        // the ui1 count.
        switch (kind) {
            case 0:
                return Integer.valueOf(vector.sizeOfBstrArray());
            case 1:
                return Integer.valueOf(vector.sizeOfUi2Array());
            case 2:
                return Integer.valueOf(vector.sizeOfUi4Array());
            case 3:
                return Integer.valueOf(vector.sizeOfDateArray());
            case 4:
                return Integer.valueOf(vector.sizeOfClsidArray());
            case 5:
                return Integer.valueOf(vector.sizeOfI2Array());
            case 6:
                return Integer.valueOf(vector.sizeOfBoolArray());
            case 7:
                return Integer.valueOf(vector.sizeOfR4Array());
            case 8:
                return Integer.valueOf(vector.sizeOfI1Array());
            case 9:
                return Integer.valueOf(vector.sizeOfFiletimeArray());
            case 10:
                return Integer.valueOf(vector.sizeOfLpstrArray());
            case 11:
                return Integer.valueOf(vector.sizeOfR8Array());
            case 12:
                return Integer.valueOf(vector.sizeOfI4Array());
            case 13:
                return Integer.valueOf(vector.sizeOfUi8Array());
            case 14:
                return Integer.valueOf(vector.sizeOfLpwstrArray());
            case 15:
                return Integer.valueOf(vector.sizeOfErrorArray());
            case 16:
                return Integer.valueOf(vector.sizeOfVariantArray());
            case 17:
                return Integer.valueOf(vector.sizeOfI8Array());
            case 18:
                return Integer.valueOf(vector.sizeOfCyArray());
            default:
                return Integer.valueOf(vector.sizeOfUi1Array());
        }
    }
}
