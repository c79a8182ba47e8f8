/*
 * Exposes four indexed operations on a Visio masters element as one Function: the kind set at
 * construction picks the operation, and the Integer argument is the index.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;

import java.util.function.Function;

public final class MastersAccessor implements Function {
    public final int kind;
    public final MastersTypeImpl masters;

    public MastersAccessor(MastersTypeImpl mastersTypeImpl, int kind) {
        this.kind = kind;
        this.masters = mastersTypeImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kinds 0 and 2 read the master or master shortcut at that index, and 1 and 3 insert a new
        // one there; any other kind, negatives included, behaves as 3. A non-Integer argument
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return this.masters.getMasterArray(((Integer) obj).intValue());
            case 1:
                return this.masters.insertNewMaster(((Integer) obj).intValue());
            case 2:
                return this.masters.getMasterShortcutArray(((Integer) obj).intValue());
            default:
                return this.masters.insertNewMasterShortcut(((Integer) obj).intValue());
        }
    }
}
