/*
 * Wraps a single read from a spreadsheet record, a formula token or an XML bean as a Supplier,
 * deferring the read until get() is called. The selector chosen at construction decides both the
 * cast applied to the untyped target and which getter or size query runs. Selectors 0 to 28 are
 * explicit, and any other value reads the user name from a write-access record. Primitive results
 * come back autoboxed as Object.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PasswordRev4Record;
import org.apache.poi.hssf.record.PrecisionRecord;
import org.apache.poi.hssf.record.PrintGridlinesRecord;
import org.apache.poi.hssf.record.PrintHeadersRecord;
import org.apache.poi.hssf.record.RefModeRecord;
import org.apache.poi.hssf.record.RightMarginRecord;
import org.apache.poi.hssf.record.SaveRecalcRecord;
import org.apache.poi.hssf.record.ScenarioProtectRecord;
import org.apache.poi.hssf.record.TabIdRecord;
import org.apache.poi.hssf.record.TopMarginRecord;
import org.apache.poi.hssf.record.UncalcedRecord;
import org.apache.poi.hssf.record.UseSelFSRecord;
import org.apache.poi.hssf.record.UserSViewEnd;
import org.apache.poi.hssf.record.VCenterRecord;
import org.apache.poi.hssf.record.WriteAccessRecord;
import org.apache.poi.hssf.record.chart.SeriesChartGroupIndexRecord;
import org.apache.poi.hssf.record.chart.SeriesIndexRecord;
import org.apache.poi.hssf.record.chart.SeriesLabelsRecord;
import org.apache.poi.hssf.record.chart.SeriesListRecord;
import org.apache.poi.hssf.record.chart.UnitsRecord;
import org.apache.poi.hssf.record.pivottable.StreamIDRecord;
import org.apache.poi.hssf.record.pivottable.ViewSourceRecord;
import org.apache.poi.ss.formula.ptg.RefErrorPtg;
import org.apache.poi.ss.formula.ptg.StringPtg;
import org.apache.poi.util.IntMapper;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;

public final class RecordValueSupplier implements Supplier {
    public final int selector;
    /**
     * Typed as Object because each selector expects a different class; a target that does not
     * match its selector is only detected as a ClassCastException inside get().
     */
    public final Object target;

    /**
     * Selector numbers are fixed by whoever constructs this object, so a new case needs an unused
     * number rather than a renumbering of the existing ones.
     */
    public RecordValueSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call performs the read on the target again.
        switch (selector) {
            // Cases that call a static method on the record class pass the target as the argument
            // instead of calling a getter on it.
            case 0:
                return PasswordRev4Record.a((PasswordRev4Record)target);
            case 1:
                return ((PrecisionRecord)target).getFullPrecision();
            case 2:
                return ((PrintGridlinesRecord)target).getPrintGridlines();
            case 3:
                return ((PrintHeadersRecord)target).getPrintHeaders();
            case 4:
                return RefErrorPtg.a((RefErrorPtg)target);
            case 5:
                return ((RefModeRecord)target).getMode();
            case 6:
                return ((RightMarginRecord)target).getMargin();
            case 7:
                // Returns the mapper's element list itself rather than a count.
                return ((IntMapper)target).getElements();
            case 8:
                return ((SaveRecalcRecord)target).getRecalc();
            case 9:
                return ((ScenarioProtectRecord)target).getProtect();
            case 10:
                return ((SeriesChartGroupIndexRecord)target).getChartGroupIndex();
            case 11:
                return ((SeriesIndexRecord)target).getIndex();
            case 12:
                return ((SeriesLabelsRecord)target).getFormatFlags();
            case 13:
                return ((SeriesListRecord)target).getSeriesNumbers();
            case 14:
                // Size queries like this one return how many elements the XML array holds, not the
                // elements.
                return ((ShapesTypeImpl)target).sizeOfShapeArray();
            case 15:
                return StreamIDRecord.a((StreamIDRecord)target);
            case 16:
                return ((StringPtg)target).getValue();
            case 17:
                return ((StyleSheetsTypeImpl)target).sizeOfStyleSheetArray();
            case 18:
                return TabIdRecord.a((TabIdRecord)target);
            case 19:
                return ((TestCaseImpl.FilesImpl)target).sizeOfFileArray();
            case 20:
                return ((TestsDocumentImpl.TestsImpl)target).sizeOfTestArray();
            case 21:
                return ((TopMarginRecord)target).getMargin();
            case 22:
                return UncalcedRecord.a((UncalcedRecord)target);
            case 23:
                return ((UnionDocumentImpl.UnionImpl)target).sizeOfSimpleTypeArray();
            case 24:
                return ((UnitsRecord)target).getUnits();
            case 25:
                return UseSelFSRecord.a((UseSelFSRecord)target);
            case 26:
                return UserSViewEnd.a((UserSViewEnd)target);
            case 27:
                return ((VCenterRecord)target).getVCenter();
            case 28:
                return ViewSourceRecord.a((ViewSourceRecord)target);
            // Reached by selector 29 and by any value outside 0 to 28, including negative ones.
            default:
                return ((WriteAccessRecord)target).getUsername();
        }
    }
}
