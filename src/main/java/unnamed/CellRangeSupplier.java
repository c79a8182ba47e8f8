/*
 * Exposes one corner coordinate of a CellRangeAddressBase as a boxed Integer through Supplier,
 * calling the getter on each get rather than at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.util.CellRangeAddressBase;

public final /* synthetic */ class CellRangeSupplier implements Supplier {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CellRangeAddressBase f$0;

    public CellRangeSupplier(CellRangeAddressBase cellRangeAddressBase, int i) {
        this.$r8$classId = i;
        this.f$0 = cellRangeAddressBase;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Ids 0, 1 and 2 give the first row, first column and last row; any other id gives the
        // last column.
        switch (this.$r8$classId) {
            case 0:
                return Integer.valueOf(this.f$0.getFirstRow());
            case 1:
                return Integer.valueOf(this.f$0.getFirstColumn());
            case 2:
                return Integer.valueOf(this.f$0.getLastRow());
            default:
                return Integer.valueOf(this.f$0.getLastColumn());
        }
    }
}
