/*
 * Reports an array size of a CTRstImpl as an Integer: mode 0 returns sizeOfRPhArray and any other
 * mode returns sizeOfRArray. The size is read from the target each time get runs, so it reflects
 * the element as it is at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RunCountSupplier implements Supplier {
    public final int mode;
    public final CTRstImpl target;

    public RunCountSupplier(CTRstImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int sizeOfRArray;
        int i = this.mode;
        CTRstImpl rst = this.target;
        switch (i) {
            case 0:
                sizeOfRArray = rst.sizeOfRPhArray();
                break;
            default:
                sizeOfRArray = rst.sizeOfRArray();
                break;
        }
        return Integer.valueOf(sizeOfRArray);
    }
}
