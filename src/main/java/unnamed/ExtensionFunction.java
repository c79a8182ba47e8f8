/*
 * Function bound to one spreadsheet extension list and a kind fixed at construction, which decides
 * the branch for every call. The argument is unboxed as an Integer position, so null or
 * non-Integer input fails.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl;

/**
 * Reads ({@code kind} 0) or inserts an extension of a list at the given position.
 */
public final class ExtensionFunction implements Function {

    public final int kind;
    public final CTExtensionListImpl target;

    public ExtensionFunction(CTExtensionListImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object i) {
        int kind = this.kind;
        CTExtensionListImpl target = this.target;
        int intValue = (Integer) i;
        switch (kind) {
            case 0:
                return target.getExtArray(intValue);
            default:
                // Every kind other than 0 lands here, so kind 1 and kind -1 both insert a new
                // element and return it.
                return target.insertNewExt(intValue);
        }
    }
}
