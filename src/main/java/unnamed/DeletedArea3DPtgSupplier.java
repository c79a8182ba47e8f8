/*
 * Wraps one property read of a deleted 3D area formula token as a Supplier. Selector 0 returns the
 * external sheet index, 1 calls the token class's static method b, and any other value calls its
 * static method a; primitive results come back boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.DeletedArea3DPtg;

/**
 * Supplies one property of a {@link DeletedArea3DPtg}, chosen by {@code kind}.
 */
public final class DeletedArea3DPtgSupplier implements Supplier {
    public final int kind;
    public final DeletedArea3DPtg ptg;

    public DeletedArea3DPtgSupplier(DeletedArea3DPtg ptg, int kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ptg.getExternSheetIndex();
            case 1:
                return DeletedArea3DPtg.b(ptg);
            default:
                return DeletedArea3DPtg.a(ptg);
        }
    }
}
