/*
 * Supplier that returns, boxed as an Integer, how many fill elements of one kind the background
 * fill style list holds. The mode given at construction picks the kind, and the list is read again
 * on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class FillStyleCountSupplier implements Supplier {

    public final int mode;
    public final CTBackgroundFillStyleListImpl fillStyles;

    public FillStyleCountSupplier(CTBackgroundFillStyleListImpl fillStyles, int mode) {
        this.mode = mode;
        this.fillStyles = fillStyles;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.fillStyles.sizeOfNoFillArray();
            case 1:
                return this.fillStyles.sizeOfGradFillArray();
            case 2:
                return this.fillStyles.sizeOfPattFillArray();
            case 3:
                return this.fillStyles.sizeOfSolidFillArray();
            case 4:
                return this.fillStyles.sizeOfBlipFillArray();
            // Any mode other than 0 to 4, including negative values, counts group fills; for
            // example, mode 9 returns sizeOfGrpFillArray.
            default:
                return this.fillStyles.sizeOfGrpFillArray();
        }
    }
}
