/*
 * Binds a Visio section element to a BiConsumer that replaces the entry at an index in one of its
 * arrays. Mode 0 sets a row, mode 1 a trigger, and any other value a cell.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.CellType;
import com.microsoft.schemas.office.visio.x2012.main.RowType;
import com.microsoft.schemas.office.visio.x2012.main.TriggerType;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;

import java.util.function.BiConsumer;

public final class SectionSetter implements BiConsumer {
    public final int mode;
    public final SectionTypeImpl section;

    public SectionSetter(SectionTypeImpl sectionTypeImpl, int mode) {
        this.mode = mode;
        this.section = sectionTypeImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object value) {
        int mode = this.mode;
        SectionTypeImpl sectionTypeImpl = this.section;
        // The first argument must be an Integer index. The second must be the element type for the
        // mode, or the cast throws a ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                sectionTypeImpl.setRowArray(intValue, (RowType) value);
                return;
            case 1:
                sectionTypeImpl.setTriggerArray(intValue, (TriggerType) value);
                return;
            default:
                sectionTypeImpl.setCellArray(intValue, (CellType) value);
                return;
        }
    }
}
