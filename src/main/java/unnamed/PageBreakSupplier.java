/*
 * Supplier over one PageBreakRecord: kind 0 yields its break count from getNumBreaks, and any
 * other kind yields PageBreakRecord.a applied to the record, both boxed as Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PageBreakRecord;

public final class PageBreakSupplier implements Supplier {
    public final int kind;
    public final PageBreakRecord record;

    public PageBreakSupplier(PageBreakRecord pageBreakRecord, int i) {
        this.kind = i;
        this.record = pageBreakRecord;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        PageBreakRecord pageBreakRecord = this.record;
        switch (i) {
            case 0:
                return Integer.valueOf(pageBreakRecord.getNumBreaks());
            default:
                return Integer.valueOf(PageBreakRecord.a(pageBreakRecord));
        }
    }
}
