/*
 * Compares two objects using a rule picked once, at construction, by an integer kind. Each compare
 * call casts both arguments to the type that rule expects and hands them to a static comparison on
 * a spreadsheet, archive, pack or drawing class. Kind 10 instead compares byte arrays inline. Any
 * kind not matched by a case, including negatives and values above 14, uses the gradient stop
 * comparison. Passing objects of the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.compress.archivers.dump.DumpArchiveEntry;
import org.apache.commons.compress.archivers.dump.DumpArchiveInputStream;
import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.pack200.PackingUtils;
import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.aggregates.ColumnInfoRecordsAggregate;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.xslf.usermodel.XSLFGradientPaint;
import org.apache.poi.xssf.util.CTColComparator;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;

public final class ComparatorByKind implements Comparator {
    /**
     * Chooses the switch case in compare; it is fixed for the life of the comparator.
     */
    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        int result;
        switch (kind) {
            case 0:
                // The casts in this and the later cases fail at once if a list mixes element
                // types, before any library code runs.
                result = BoundSheetRecord.b((BoundSheetRecord) o, (BoundSheetRecord) o1);
                break;
            case 1:
                result = CTColComparator.a((CTCol) o, (CTCol) o1);
                break;
            case 2:
                result = CTColComparator.b((CTCol) o, (CTCol) o1);
                break;
            case 3:
                // Cases 3 to 6, 11 and 13 pass the objects uncast, so any type checks happen
                // inside the called method.
                result = ClassBands.b(o, o1);
                break;
            case 4:
                result = ClassConstantPool.b(o, o1);
                break;
            case 5:
                result = ClassConstantPool.c(o, o1);
                break;
            case 6:
                result = ClassConstantPool.a(o, o1);
                break;
            case 7:
                result = ColumnInfoRecordsAggregate.a((ColumnInfoRecord) o, (ColumnInfoRecord) o1);
                break;
            case 8:
                result = DumpArchiveInputStream.a((DumpArchiveEntry) o, (DumpArchiveEntry) o1);
                break;
            case 9:
                result = EscherDggRecord.b((EscherDggRecord.FileIdCluster) o, (EscherDggRecord.FileIdCluster) o1);
                break;
            case 10:
                // Orders byte arrays by length first, then by the first differing byte, compared
                // as signed values.
                byte[] left = (byte[]) o;
                byte[] right = (byte[]) o1;
                // Only arrays of equal length reach the byte loop; two equal arrays fall through
                // with result 0.
                if (left.length == right.length) {
                    result = 0;
                    for (int k = 0; k < left.length; k++) {
                        byte leftByte = left[k];
                        byte rightByte = right[k];
                        if (leftByte != rightByte) {
                            // Returns early with the signed difference, so {1, -1} against {1, 5}
                            // gives -1 - 5 = -6 and negative bytes sort before positive ones.
                            return leftByte - rightByte;
                        }
                    }
                } else {
                    // A shorter array always sorts first: lengths 2 and 3 give 2 - 3 = -1,
                    // whatever the contents.
                    result = left.length - right.length;
                }
                break;
            case 11:
                result = IcBands.a(o, o1);
                break;
            case 12:
                result = PackagePartName.compare((String) o, (String) o1);
                break;
            case 13:
                result = PackingUtils.a(o, o1);
                break;
            // Catches kind 14 and also every unmatched value.
            default:
                result = XSLFGradientPaint.a((CTGradientStop) o, (CTGradientStop) o1);
                break;
        }
        return result;
    }
}
