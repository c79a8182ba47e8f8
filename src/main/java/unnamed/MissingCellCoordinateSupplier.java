/*
 * Reads the row or column of a MissingCellDummyRecord lazily, boxed as an Integer, with the choice
 * fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingCellDummyRecord;

/* Supplies the row (selector 0) or the column of the missing cell record. */
public final class MissingCellCoordinateSupplier implements Supplier {
    public final int selector;
    public final MissingCellDummyRecord target;

    /**
     * The record is held by reference and read only when get is called.
     */
    public MissingCellCoordinateSupplier(MissingCellDummyRecord missingCellDummyRecord, int selector) {
        this.selector = selector;
        this.target = missingCellDummyRecord;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        MissingCellDummyRecord missingCellDummyRecord = this.target;
        switch (selector) {
            case 0:
                return Integer.valueOf(missingCellDummyRecord.getRow());
            // Every selector except 0, including negatives, returns the column.
            default:
                return Integer.valueOf(missingCellDummyRecord.getColumn());
        }
    }
}
