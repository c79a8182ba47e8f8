/*
 * Supplies one count from an MMSRecord, boxed as Object: the add-menu count when menuKind is 0,
 * and the del-menu count for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MMSRecord;

public final  class MenuCountSupplier implements Supplier {
    public final int menuKind;
    public final MMSRecord record;

    public MenuCountSupplier(MMSRecord record, int menuKind) {
        this.menuKind = menuKind;
        this.record = record;
    }

    public final Object get() {
        switch (menuKind) {
            case 0:
                return this.record.getAddMenuCount();
            default:
                return this.record.getDelMenuCount();
        }
    }
}
