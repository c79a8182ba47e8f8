/*
 * Wraps a CTRImpl as a Supplier that reports the size of one of its element lists, chosen by kind.
 * Each get call asks the impl again, so the count reflects any inserts or removals made since the
 * last call. The int size is returned boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class CtrSizeSupplier implements Supplier {
   /**
    * FootnoteRef (0) and FootnoteReference (default) are different lists, as are EndnoteRef (3)
    * and EndnoteReference (2), so neighbouring names here do not share a count. Kinds 0 to 28 are
    * explicit.
    */
   public final int kind;
    public final CTRImpl impl;

    public CtrSizeSupplier(CTRImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0:
                return this.impl.sizeOfFootnoteRefArray();
            case 1:
                return this.impl.sizeOfDayShortArray();
            case 2:
                return this.impl.sizeOfEndnoteReferenceArray();
            case 3:
                return this.impl.sizeOfEndnoteRefArray();
            case 4:
                return this.impl.sizeOfContinuationSeparatorArray();
            case 5:
                return this.impl.sizeOfBrArray();
            case 6:
                return this.impl.sizeOfCommentReferenceArray();
            case 7:
                return this.impl.sizeOfMonthLongArray();
            case 8:
                return this.impl.sizeOfSymArray();
            case 9:
                return this.impl.sizeOfTabArray();
            case 10:
                return this.impl.sizeOfDayLongArray();
            case 11:
                return this.impl.sizeOfPtabArray();
            case 12:
                return this.impl.sizeOfContentPartArray();
            case 13:
                return this.impl.sizeOfDrawingArray();
            case 14:
                return this.impl.sizeOfT2Array();
            case 15:
                return this.impl.sizeOfAnnotationRefArray();
            case 16:
                return this.impl.sizeOfYearShortArray();
            case 17:
                return this.impl.sizeOfInstrTextArray();
            case 18:
                return this.impl.sizeOfDelTextArray();
            case 19:
                return this.impl.sizeOfPictArray();
            case 20:
                return this.impl.sizeOfSoftHyphenArray();
            case 21:
                return this.impl.sizeOfYearLongArray();
            case 22:
                return this.impl.sizeOfSeparatorArray();
            case 23:
                return this.impl.sizeOfCrArray();
            case 24:
                return this.impl.sizeOfTArray();
            case 25:
                return this.impl.sizeOfMonthShortArray();
            case 26:
                return this.impl.sizeOfFldCharArray();
            case 27:
                return this.impl.sizeOfRubyArray();
            case 28:
                return this.impl.sizeOfNoBreakHyphenArray();
            // Kind 29 and every other unmatched value, negatives included, report the
            // FootnoteReference count rather than failing.
            default:
                return this.impl.sizeOfFootnoteReferenceArray();
        }
    }
}
