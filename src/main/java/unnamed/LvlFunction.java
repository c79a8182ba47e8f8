/*
 * Function taking an Integer level index. Mode 0 returns the lvl element at that index of the
 * CTAbstractNumImpl, and any other mode inserts a new lvl there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;

public final class LvlFunction implements Function {

    public final CTAbstractNumImpl abstractNum;
    public final int mode;

    public LvlFunction(CTAbstractNumImpl abstractNum, int mode) {
        this.mode = mode;
        this.abstractNum = abstractNum;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Unboxing the argument throws NullPointerException for null.
                return this.abstractNum.getLvlArray(((Integer) obj).intValue());
            default:
                return this.abstractNum.insertNewLvl(((Integer) obj).intValue());
        }
    }
}
