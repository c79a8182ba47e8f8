/*
 * Wraps removal of one child element by index from any of 30 XMLBeans-generated OOXML element
 * types behind a single Consumer. The constructor fixes the target element and kind, and each
 * accept call casts the target to the type that kind names and calls that type's remove method
 * with the given index. Kinds are never checked against the target, so a mismatch is only found on
 * the first accept, as a ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;

// Removes the element at the given index from one of several XML bean lists; kind selects which.
public final class IndexRemover implements Consumer {
    /**
     * Kinds 0 to 28 each name one element type; every other value, negative ones included, treats
     * the target as a radar series and removes a data point.
     */
    public final int kind;
    /**
     * Held as the shared XmlComplexContentImpl base and cast back to the concrete type on every
     * call.
     */
    public final XmlComplexContentImpl target;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The argument must be an Integer index: any other type throws ClassCastException and null
        // throws NullPointerException on unboxing. After a removal the later entries of that list
        // move down by one, so removing several entries must go from the highest index down.
        switch (this.kind) {
            case 0:
                ((CTIgnoredErrorsImpl) this.target).removeIgnoredError(((Integer) obj).intValue());
                return;
            case 1:
                ((CTIndexedColorsImpl) this.target).removeRgbColor(((Integer) obj).intValue());
                return;
            case 2:
                ((CTItemsImpl) this.target).removeItem(((Integer) obj).intValue());
                return;
            case 3:
                ((CTLatentStylesImpl) this.target).removeLsdException(((Integer) obj).intValue());
                return;
            case 4:
                ((CTLegendImpl) this.target).removeLegendEntry(((Integer) obj).intValue());
                return;
            case 5:
                ((CTLineStyleListImpl) this.target).removeLn(((Integer) obj).intValue());
                return;
            // Kinds 6, 7 and 8 cover three math element types, each with its own child list.
            case 6:
                ((CTMCSImpl) this.target).removeMc(((Integer) obj).intValue());
                return;
            case 7:
                ((CTMImpl) this.target).removeMr(((Integer) obj).intValue());
                return;
            case 8:
                ((CTMRImpl) this.target).removeE(((Integer) obj).intValue());
                return;
            case 9:
                ((CTMergeCellsImpl) this.target).removeMergeCell(((Integer) obj).intValue());
                return;
            // Kind 10 and kind 18 both call removePt, but on chart number data and on a cubic
            // Bézier path segment respectively, so the kind alone decides which list shrinks.
            case 10:
                ((CTNumDataImpl) this.target).removePt(((Integer) obj).intValue());
                return;
            case 11:
                ((CTNumFmtsImpl) this.target).removeNumFmt(((Integer) obj).intValue());
                return;
            case 12:
                ((CTNumImpl) this.target).removeLvlOverride(((Integer) obj).intValue());
                return;
            case 13:
                ((CTOMathParaImpl) this.target).removeOMath(((Integer) obj).intValue());
                return;
            case 14:
                ((CTOfficeArtExtensionListImpl) this.target).removeExt(((Integer) obj).intValue());
                return;
            case 15:
                ((CTOleObjectsImpl) this.target).removeOleObject(((Integer) obj).intValue());
                return;
            case 16:
                ((CTPageBreakImpl) this.target).removeBrk(((Integer) obj).intValue());
                return;
            case 17:
                ((CTPageFieldsImpl) this.target).removePageField(((Integer) obj).intValue());
                return;
            case 18:
                ((CTPath2DCubicBezierToImpl) this.target).removePt(((Integer) obj).intValue());
                return;
            case 19:
                ((CTPath2DListImpl) this.target).removePath(((Integer) obj).intValue());
                return;
            // Kinds 20 and 21 both remove a series, from a 3-D pie chart and a flat pie chart.
            case 20:
                ((CTPie3DChartImpl) this.target).removeSer(((Integer) obj).intValue());
                return;
            case 21:
                ((CTPieChartImpl) this.target).removeSer(((Integer) obj).intValue());
                return;
            // Kind 22 and the default both remove a data point, from a pie series and a radar
            // series.
            case 22:
                ((CTPieSerImpl) this.target).removeDPt(((Integer) obj).intValue());
                return;
            case 23:
                ((CTPivotCacheRecordsImpl) this.target).removeR(((Integer) obj).intValue());
                return;
            case 24:
                ((CTPivotCachesImpl) this.target).removePivotCache(((Integer) obj).intValue());
                return;
            case 25:
                ((CTPivotFieldsImpl) this.target).removePivotField(((Integer) obj).intValue());
                return;
            case 26:
                ((CTPropertiesImpl) this.target).removeProperty(((Integer) obj).intValue());
                return;
            case 27:
                ((CTProtectedRangeImpl) this.target).removeSecurityDescriptor(((Integer) obj).intValue());
                return;
            case 28:
                ((CTProtectedRangesImpl) this.target).removeProtectedRange(((Integer) obj).intValue());
                return;
            default:
                ((CTRadarSerImpl) this.target).removeDPt(((Integer) obj).intValue());
                return;
        }
    }

    /**
     * The element comes first and the kind second.
     */
    public IndexRemover(XmlComplexContentImpl xmlComplexContentImpl, int kind) {
        this.kind = kind;
        this.target = xmlComplexContentImpl;
    }
}
