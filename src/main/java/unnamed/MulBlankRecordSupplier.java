/*
 * Exposes one field of a MulBlankRecord through Supplier, picked by $r8$classId at construction
 * and read on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MulBlankRecord;

public final /* synthetic */ class MulBlankRecordSupplier implements Supplier {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MulBlankRecord f$0;

    public MulBlankRecordSupplier(MulBlankRecord MulBlankRecord, int i) {
        this.$r8$classId = i;
        this.f$0 = MulBlankRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Ids 0 to 2 box the row, first column and last column as Integer; every other id returns
        // MulBlankRecord.a applied to the record.
        switch (this.$r8$classId) {
            case 0:
                return Integer.valueOf(this.f$0.getRow());
            case 1:
                return Integer.valueOf(this.f$0.getFirstColumn());
            case 2:
                return Integer.valueOf(this.f$0.getLastColumn());
            default:
                return MulBlankRecord.a(this.f$0);
        }
    }
}
