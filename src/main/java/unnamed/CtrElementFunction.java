/*
 * Turns an Integer index into one element of a run element's child lists. The kind fixed at
 * construction picks the list and also picks whether apply reads the element already at that index
 * or inserts a new one there. Each instance serves one list and one operation, and it can be
 * passed anywhere a Function from index to element is expected.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

/**
 * Kinds 0 to 28 each match one case. Any other value, including a negative one, falls to the
 * default and inserts a new year-short element.
 */
public final class CtrElementFunction implements Function {
    public final int kind;
    public final CTRImpl target;

    public CtrElementFunction(CTRImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTRImpl target = this.target;
        // The argument must be a non-null Integer. Anything else fails here with a
        // ClassCastException or NullPointerException before any list is touched.
        int intValue = ((Integer) obj).intValue();
        // Getter kinds return the element already at the index. insertNew kinds create one at that
        // position, ahead of the elements after it. So a wrong kind changes the run instead of
        // reading it; for example, kind 1 reads a footnote reference and kind 3 adds one.
        switch (kind) {
            case 0:
                return target.getTabArray(intValue);
            case 1:
                return target.getFootnoteReferenceArray(intValue);
            case 2:
                return target.getSoftHyphenArray(intValue);
            case 3:
                return target.insertNewFootnoteReference(intValue);
            case 4:
                return target.getMonthLongArray(intValue);
            case 5:
                return target.insertNewMonthLong(intValue);
            case 6:
                return target.getInstrTextArray(intValue);
            case 7:
                return target.insertNewInstrText(intValue);
            case 8:
                return target.getFldCharArray(intValue);
            case 9:
                return target.insertNewFldChar(intValue);
            case 10:
                return target.getContentPartArray(intValue);
            case 11:
                return target.insertNewSoftHyphen(intValue);
            case 12:
                return target.insertNewContentPart(intValue);
            case 13:
                return target.getRubyArray(intValue);
            case 14:
                return target.insertNewRuby(intValue);
            case 15:
                return target.getSeparatorArray(intValue);
            case 16:
                return target.insertNewSeparator(intValue);
            case 17:
                return target.getDayShortArray(intValue);
            case 18:
                return target.insertNewDayShort(intValue);
            case 19:
                return target.getDayLongArray(intValue);
            case 20:
                return target.insertNewDayLong(intValue);
            case 21:
                return target.getCrArray(intValue);
            case 22:
                return target.insertNewCr(intValue);
            case 23:
                return target.getDrawingArray(intValue);
            case 24:
                return target.getSymArray(intValue);
            case 25:
                return target.insertNewDrawing(intValue);
            case 26:
                return target.getContinuationSeparatorArray(intValue);
            case 27:
                return target.insertNewContinuationSeparator(intValue);
            case 28:
                return target.getYearShortArray(intValue);
            default:
                return target.insertNewYearShort(intValue);
        }
    }
}
