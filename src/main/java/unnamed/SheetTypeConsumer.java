/*
 * Consumer that removes the entry at an Integer index from a sheet, with mode choosing the list: 0
 * removes a cell, 1 removes a section, and any other value removes a trigger.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Consumer;

public final class SheetTypeConsumer implements Consumer {

    public final int mode;
    public final SheetTypeImpl sheet;

    public SheetTypeConsumer(final SheetTypeImpl sheet, final int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void accept(final Object index) {
        switch (this.mode) {
            case 0:
                this.sheet.removeCell((Integer)index);
                return;
            case 1:
                this.sheet.removeSection((Integer)index);
                return;
            default:
                this.sheet.removeTrigger((Integer)index);
        }
    }
}
