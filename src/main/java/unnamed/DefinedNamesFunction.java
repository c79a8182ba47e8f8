/*
 * Wraps a CTDefinedNamesImpl as a Function over an Integer index. Kind 0 reads the defined name at
 * that index, and any other kind inserts a new defined name there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;

public final class DefinedNamesFunction implements Function {
    public final int kind;
    public final CTDefinedNamesImpl definedNames;

    public DefinedNamesFunction(CTDefinedNamesImpl cTDefinedNamesImpl, int i) {
        this.kind = i;
        this.definedNames = cTDefinedNamesImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be an Integer; a null or another type throws before the call.
                return this.definedNames.getDefinedNameArray(((Integer) obj).intValue());
            default:
                return this.definedNames.insertNewDefinedName(((Integer) obj).intValue());
        }
    }
}
