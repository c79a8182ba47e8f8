/*
 * Adapts a workbook to java.util.function.Function over an Integer index, with mode choosing the
 * call: 0 returns the file recovery property at that index, and any other mode returns what
 * insertNewFileRecoveryPr gives for that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;

public final class CTWorkbookFunction implements Function {

    public final int mode;
    public final CTWorkbookImpl workbook;

    public CTWorkbookFunction(final CTWorkbookImpl workbook, final int mode) {
        this.mode = mode;
        this.workbook = workbook;
    }

    @Override
    public final Object apply(final Object index) {
        switch (this.mode) {
            case 0:
                return this.workbook.getFileRecoveryPrArray((Integer)index);
            default:
                return this.workbook.insertNewFileRecoveryPr((Integer)index);
        }
    }
}
