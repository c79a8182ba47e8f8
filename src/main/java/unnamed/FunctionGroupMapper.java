/*
 * Exposes two indexed operations of a spreadsheet function-groups element as a Function chosen by
 * mode. Mode 0 returns the group at the given Integer index; any other mode inserts a new group at
 * that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class FunctionGroupMapper implements Function {
    public final int mode;
    public final CTFunctionGroupsImpl impl;

    public FunctionGroupMapper(CTFunctionGroupsImpl impl, int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object it) {
        switch(this.mode) {
            case 0:
                return this.impl.getFunctionGroupArray((Integer) it);

            default:

                return this.impl.insertNewFunctionGroup((Integer) it);

        }
    }
}
