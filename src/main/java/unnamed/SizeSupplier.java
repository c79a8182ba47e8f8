/*
 * Adapts counts of XMLBeans-generated OOXML child arrays to java.util.function.Supplier, so a
 * count can be fetched later through one common interface. The outer class covers thirty container
 * types from spreadsheet, chart, drawing, presentation, word-processing and custom-properties
 * schemas. An integer kind, fixed at construction, picks which cast get performs and which
 * sizeOf…Array call it makes. The nested class applies the same scheme to thirty repeating child
 * arrays of a single CTParaRPrOriginalImpl. Every result is a boxed Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

/**
 * Because Supplier is used as a raw type, get returns Object, and each count comes back as an
 * autoboxed Integer.
 */
public final class SizeSupplier implements Supplier {
    /**
     * Values 0 to 28 select an explicit case. Every other value, including negatives, falls
     * through to the table-row case.
     */
    public final int kind;
    /**
     * Must really be the concrete class that kind selects, or get throws ClassCastException.
     * Nothing checks the pairing before then.
     */
    public final XmlComplexContentImpl container;

    /**
     * Stores both values without validation, so a mismatched kind and container fails only when
     * get is called.
     */
    public SizeSupplier(XmlComplexContentImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Each call reads the container's current count, so the result reflects children added or
        // removed after construction.
        switch (this.kind) {
            // Example: kind 0 casts to CTPivotCacheRecordsImpl and counts its r children. A
            // container holding three records yields Integer 3.
            case 0: return ((CTPivotCacheRecordsImpl) this.container).sizeOfRArray();
            case 1: return ((CTPivotCachesImpl) this.container).sizeOfPivotCacheArray();
            case 2: return ((CTPivotFieldsImpl) this.container).sizeOfPivotFieldArray();
            case 3: return ((CTPropertiesImpl) this.container).sizeOfPropertyArray();
            case 4: return ((CTProtectedRangeImpl) this.container).sizeOfSecurityDescriptorArray();
            case 5: return ((CTProtectedRangesImpl) this.container).sizeOfProtectedRangeArray();
            case 6: return ((CTRadarSerImpl) this.container).sizeOfDPtArray();
            case 7: return ((CTRowFieldsImpl) this.container).sizeOfFieldArray();
            case 8: return ((CTRowImpl) this.container).sizeOfCArray();
            // Kinds 9 and 10 both call sizeOfListItemArray, but on different classes. Swapping
            // them fails the cast instead of returning a wrong count.
            case 9: return ((CTSdtComboBoxImpl) this.container).sizeOfListItemArray();
            case 10: return ((CTSdtDropDownListImpl) this.container).sizeOfListItemArray();
            case 11: return ((CTSdtEndPrImpl) this.container).sizeOfRPrArray();
            case 12: return ((CTSheetDataImpl) this.container).sizeOfRowArray();
            case 13: return ((CTSheetViewsImpl) this.container).sizeOfSheetViewArray();
            case 14: return ((CTSheetsImpl) this.container).sizeOfSheetArray();
            case 15: return ((CTSingleXmlCellsImpl) this.container).sizeOfSingleXmlCellArray();
            case 16: return ((CTSlideIdListImpl) this.container).sizeOfSldIdArray();
            case 17: return ((CTSlideMasterIdListImpl) this.container).sizeOfSldMasterIdArray();
            case 18: return ((CTSmartTagPrImpl) this.container).sizeOfAttrArray();
            case 19: return ((CTSortStateImpl) this.container).sizeOfSortConditionArray();
            // Kind 20 counts the si entries of a CTSstImpl, so a table holding two strings returns
            // 2.
            case 20: return ((CTSstImpl) this.container).sizeOfSiArray();
            case 21: return ((CTStrDataImpl) this.container).sizeOfPtArray();
            case 22: return ((CTStyleImpl) this.container).sizeOfTblStylePrArray();
            case 23: return ((CTStylesImpl) this.container).sizeOfStyleArray();
            case 24: return ((CTTLTimeConditionListImpl) this.container).sizeOfCondArray();
            case 25: return ((CTTableColumnsImpl) this.container).sizeOfTableColumnArray();
            case 26: return ((CTTableGridImpl) this.container).sizeOfGridColArray();
            case 27: return ((CTTableImpl) this.container).sizeOfTrArray();
            case 28: return ((CTTablePartsImpl) this.container).sizeOfTablePartArray();
            // Kind 29, and any value outside 0 to 28 such as 30 or -1, lands here, casts to
            // CTTableRowImpl and counts its tc children.
            default: return ((CTTableRowImpl) this.container).sizeOfTcArray();
        }
    }

    // Supplies the size of one of the run property arrays, picked by index.
    public static final class ParaRPrOriginalSizes implements Supplier
    {
        /**
         * Values 0 to 28 pick a named array. Any other value counts the cs array.
         */
        public final int index;
        public final CTParaRPrOriginalImpl props;

        /**
         * Takes the element first and the index second, the same argument order as the outer
         * constructor.
         */
        public ParaRPrOriginalSizes( CTParaRPrOriginalImpl props, int index )
        {
            this.index = index;
            this.props = props;
        }

        @Override
        public final Object get()
        {
            // Copies both fields into locals before switching. The count itself is still read
            // fresh from props on every call.
            int kind = this.index;
            CTParaRPrOriginalImpl props = this.props;
            // Every branch assigns this, so it is definitely assigned at the single return below.
            int size;
            switch ( kind )
            {
                // Example: index 0 reads the kern array count, and an element without any kern
                // child gives 0.
                case 0:
                    size = props.sizeOfKernArray();
                    break;
                case 1:
                    size = props.sizeOfVanishArray();
                    break;
                case 2:
                    size = props.sizeOfSzArray();
                    break;
                case 3:
                    size = props.sizeOfUArray();
                    break;
                case 4:
                    size = props.sizeOfOutlineArray();
                    break;
                case 5:
                    size = props.sizeOfSzCsArray();
                    break;
                case 6:
                    size = props.sizeOfSnapToGridArray();
                    break;
                case 7:
                    size = props.sizeOfImprintArray();
                    break;
                case 8:
                    size = props.sizeOfFitTextArray();
                    break;
                case 9:
                    size = props.sizeOfNoProofArray();
                    break;
                case 10:
                    size = props.sizeOfStrikeArray();
                    break;
                case 11:
                    size = props.sizeOfVertAlignArray();
                    break;
                case 12:
                    size = props.sizeOfSmallCapsArray();
                    break;
                case 13:
                    size = props.sizeOfWebHiddenArray();
                    break;
                case 14:
                    size = props.sizeOfHighlightArray();
                    break;
                case 15:
                    size = props.sizeOfBdrArray();
                    break;
                case 16:
                    size = props.sizeOfRFontsArray();
                    break;
                case 17:
                    size = props.sizeOfLangArray();
                    break;
                case 18:
                    size = props.sizeOfShadowArray();
                    break;
                case 19:
                    size = props.sizeOfEmArray();
                    break;
                case 20:
                    size = props.sizeOfOMathArray();
                    break;
                case 21:
                    size = props.sizeOfWArray();
                    break;
                case 22:
                    size = props.sizeOfEmbossArray();
                    break;
                case 23:
                    size = props.sizeOfICsArray();
                    break;
                case 24:
                    size = props.sizeOfShdArray();
                    break;
                case 25:
                    size = props.sizeOfRStyleArray();
                    break;
                case 26:
                    size = props.sizeOfDstrikeArray();
                    break;
                case 27:
                    size = props.sizeOfSpecVanishArray();
                    break;
                case 28:
                    size = props.sizeOfEffectArray();
                    break;
                // Index 29 and every out-of-range index end here. A bad index therefore returns
                // the cs count instead of failing.
                default:
                    size = props.sizeOfCsArray();
            }

            // Autoboxed to Integer, because get returns Object.
            return size;
        }
    }
}
