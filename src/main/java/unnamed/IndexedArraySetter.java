/*
 * Adapts the indexed array setters of many XMLBeans-generated OOXML and VML list elements to one
 * BiConsumer type. The constructor stores the owning element under the shared
 * XmlComplexContentImpl supertype together with a case number. accept then casts the owner to the
 * implementation that case expects, unboxes the first argument as the position, casts the second
 * argument to the child type, and calls the setter. The case number therefore fixes both the owner
 * class and the child class, and the caller has to pair them correctly.
 */
package unnamed;

import com.microsoft.schemas.vml.CTF;
import com.microsoft.schemas.vml.CTH;
import com.microsoft.schemas.vml.impl.CTFormulasImpl;
import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegendEntry;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectStyleItem;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTExtension;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetData;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLsdException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;

/**
 * Instances never change: both fields are final and are set once in the constructor.
 */
public final class IndexedArraySetter implements BiConsumer {
    /**
     * Read by accept to pick a setter: 0 to 28 select named setters, and any other value selects
     * the line-series data-point setter.
     */
    public final int index;

    /**
     * Typed only as the shared XMLBeans base class; its runtime class must match the
     * implementation cast in the case that index selects.
     */
    public final XmlComplexContentImpl target;

    public IndexedArraySetter(XmlComplexContentImpl target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    /**
     * o is the position and o2 is the replacement child. All casts and the unboxing happen before
     * the setter runs, so a mismatched owner or child throws ClassCastException, a null o throws
     * NullPointerException, and in either case nothing is written.
     */
    @Override
    public final void accept(Object o, Object o2) {
        switch (index) {
            // For example, index 0 with arguments 3 and a CTDataValidation sets that validation at
            // position 3 of a CTDataValidationsImpl.
            case 0:
                ((CTDataValidationsImpl) target).setDataValidationArray(((Integer) o).intValue(), (CTDataValidation) o2);
                // Each case returns at once, so one call never reaches a second setter.
                return;
            case 1:
                ((CTDefinedNamesImpl) target).setDefinedNameArray(((Integer) o).intValue(), (CTDefinedName) o2);
                return;
            // Doughnut chart series are typed CTPieSer in this schema, so that is the child type
            // cast here.
            case 2:
                ((CTDoughnutChartImpl) target).setSerArray(((Integer) o).intValue(), (CTPieSer) o2);
                return;
            case 3:
                ((CTDxfsImpl) target).setDxfArray(((Integer) o).intValue(), (CTDxf) o2);
                return;
            case 4:
                ((CTEffectStyleListImpl) target).setEffectStyleArray(((Integer) o).intValue(), (CTEffectStyleItem) o2);
                return;
            case 5:
                ((CTEmbeddedFontListImpl) target).setEmbeddedFontArray(((Integer) o).intValue(), (CTEmbeddedFontListEntry) o2);
                return;
            // Endnotes and footnotes (case 17) share the CTFtnEdn child type; only the owner cast
            // tells them apart.
            case 6:
                ((CTEndnotesImpl) target).setEndnoteArray(((Integer) o).intValue(), (CTFtnEdn) o2);
                return;
            // Case 7 targets the PresentationML extension list and case 8 the SpreadsheetML one.
            // The classes share simple names, so case 8 spells out fully qualified names, and the
            // two codes cannot be swapped.
            case 7:
                ((CTExtensionListImpl) target).setExtArray(((Integer) o).intValue(), (CTExtension) o2);
                return;
            case 8:
                ((org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl) target).setExtArray(((Integer) o).intValue(), (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension) o2);
                return;
            // Cases 9 to 14 cover separate levels of external-link data: defined names,
            // references, cells in a row, rows in sheet data, sheet data in a set, and sheet
            // names. Each level needs its own owner class.
            case 9:
                ((CTExternalDefinedNamesImpl) target).setDefinedNameArray(((Integer) o).intValue(), (CTExternalDefinedName) o2);
                return;
            case 10:
                ((CTExternalReferencesImpl) target).setExternalReferenceArray(((Integer) o).intValue(), (CTExternalReference) o2);
                return;
            case 11:
                ((CTExternalRowImpl) target).setCellArray(((Integer) o).intValue(), (CTExternalCell) o2);
                return;
            case 12:
                ((CTExternalSheetDataImpl) target).setRowArray(((Integer) o).intValue(), (CTExternalRow) o2);
                return;
            case 13:
                ((CTExternalSheetDataSetImpl) target).setSheetDataArray(((Integer) o).intValue(), (CTExternalSheetData) o2);
                return;
            case 14:
                ((CTExternalSheetNamesImpl) target).setSheetNameArray(((Integer) o).intValue(), (CTExternalSheetName) o2);
                return;
            case 15:
                ((CTFillsImpl) target).setFillArray(((Integer) o).intValue(), (CTFill) o2);
                return;
            case 16:
                ((CTFontsImpl) target).setFontArray(((Integer) o).intValue(), (CTFont) o2);
                return;
            case 17:
                ((CTFootnotesImpl) target).setFootnoteArray(((Integer) o).intValue(), (CTFtnEdn) o2);
                return;
            // Cases 18 and 21 reach VML formula and handle lists, which come from a different
            // schema package from the OpenXML cases.
            case 18:
                ((CTFormulasImpl) target).setFArray(((Integer) o).intValue(), (CTF) o2);
                return;
            case 19:
                ((CTGeomGuideListImpl) target).setGdArray(((Integer) o).intValue(), (CTGeomGuide) o2);
                return;
            case 20:
                ((CTGradientStopListImpl) target).setGsArray(((Integer) o).intValue(), (CTGradientStop) o2);
                return;
            case 21:
                ((CTHandlesImpl) target).setHArray(((Integer) o).intValue(), (CTH) o2);
                return;
            case 22:
                ((CTHyperlinksImpl) target).setHyperlinkArray(((Integer) o).intValue(), (CTHyperlink) o2);
                return;
            // An icon set's child list holds CTCfvo values, so the setter is setCfvoArray rather
            // than one named after icons.
            case 23:
                ((CTIconSetImpl) target).setCfvoArray(((Integer) o).intValue(), (CTCfvo) o2);
                return;
            case 24:
                ((CTIgnoredErrorsImpl) target).setIgnoredErrorArray(((Integer) o).intValue(), (CTIgnoredError) o2);
                return;
            // Indexed colours are stored as CTRgbColor entries, so o2 must be one of those.
            case 25:
                ((CTIndexedColorsImpl) target).setRgbColorArray(((Integer) o).intValue(), (CTRgbColor) o2);
                return;
            case 26:
                ((CTItemsImpl) target).setItemArray(((Integer) o).intValue(), (CTItem) o2);
                return;
            // The owner here comes from the WordprocessingML package, unlike the spreadsheet cases
            // around it.
            case 27:
                ((CTLatentStylesImpl) target).setLsdExceptionArray(((Integer) o).intValue(), (CTLsdException) o2);
                return;
            case 28:
                ((CTLegendImpl) target).setLegendEntryArray(((Integer) o).intValue(), (CTLegendEntry) o2);
                return;
            // Any index outside 0 to 28, negative values included, lands here. An out-of-range
            // code is therefore treated as a line-series data-point set and throws
            // ClassCastException unless the owner really is a CTLineSerImpl.
            default:
                ((CTLineSerImpl) target).setDPtArray(((Integer) o).intValue(), (CTDPt) o2);
                return;
        }
    }
}
