/*
 * Adapts a text box content bean to a two-argument setter. accept takes a boxed Integer index and
 * a value, and writes the value into one indexed slot of one of the content's repeating element
 * arrays, picked by the selector fixed at construction. The value is cast to the element type of
 * that array, so a value of another type fails with ClassCastException before anything is written.
 * One instance serves one array, so a caller needing several arrays creates one adapter per
 * selector.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAltChunk;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

/* Sets one element of the text box content array chosen by the selector. */
public final class ArraySetterAdapter implements BiConsumer {
    public final int selector;
    public final CTTxbxContentImpl target;

    /**
     * The selector is stored as given and not checked; values outside 0 to 27 reach the default
     * branch.
     */
    public ArraySetterAdapter(CTTxbxContentImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object index, Object value) {
        int selector = this.selector;
        CTTxbxContentImpl content = this.target;
        // Unboxing happens before the switch, so a null index throws for every selector.
        int intValue = ((Integer) index).intValue();
        // Each case returns right after its single write, so exactly one array changes per call.
        switch (selector) {
            case 0:
                content.setTblArray(intValue, (CTTbl) value);
                return;
            // Several selectors share a value type: 1, 4, 19 and 23 take CTMarkup; 5, 8, 9 and 13
            // take CTRunTrackChange; 10, 18, 22 and 26 take CTTrackChange; 11, 17, 21, 24 and 27
            // take CTMarkupRange; 7 and 20 take CTMoveBookmark. Swapping two selectors of the same
            // value type passes the cast and writes into the other array.
            case 1:
                content.setCustomXmlInsRangeEndArray(intValue, (CTMarkup) value);
                return;
            case 2:
                content.setPermStartArray(intValue, (CTPermStart) value);
                return;
            case 3:
                content.setOMathParaArray(intValue, (CTOMathPara) value);
                return;
            case 4:
                content.setCustomXmlMoveFromRangeEndArray(intValue, (CTMarkup) value);
                return;
            case 5:
                content.setMoveToArray(intValue, (CTRunTrackChange) value);
                return;
            case 6:
                content.setSdtArray(intValue, (CTSdtBlock) value);
                return;
            case 7:
                content.setMoveToRangeStartArray(intValue, (CTMoveBookmark) value);
                return;
            case 8:
                content.setInsArray(intValue, (CTRunTrackChange) value);
                return;
            case 9:
                content.setMoveFromArray(intValue, (CTRunTrackChange) value);
                return;
            case 10:
                content.setCustomXmlDelRangeStartArray(intValue, (CTTrackChange) value);
                return;
            case 11:
                content.setBookmarkEndArray(intValue, (CTMarkupRange) value);
                return;
            case 12:
                content.setOMathArray(intValue, (CTOMath) value);
                return;
            case 13:
                content.setDelArray(intValue, (CTRunTrackChange) value);
                return;
            case 14:
                content.setProofErrArray(intValue, (CTProofErr) value);
                return;
            case 15:
                content.setBookmarkStartArray(intValue, (CTBookmark) value);
                return;
            case 16:
                content.setPArray(intValue, (CTP) value);
                return;
            case 17:
                content.setMoveFromRangeEndArray(intValue, (CTMarkupRange) value);
                return;
            case 18:
                content.setCustomXmlMoveToRangeStartArray(intValue, (CTTrackChange) value);
                return;
            case 19:
                content.setCustomXmlMoveToRangeEndArray(intValue, (CTMarkup) value);
                return;
            case 20:
                content.setMoveFromRangeStartArray(intValue, (CTMoveBookmark) value);
                return;
            case 21:
                content.setCommentRangeEndArray(intValue, (CTMarkupRange) value);
                return;
            case 22:
                content.setCustomXmlInsRangeStartArray(intValue, (CTTrackChange) value);
                return;
            case 23:
                content.setCustomXmlDelRangeEndArray(intValue, (CTMarkup) value);
                return;
            case 24:
                content.setMoveToRangeEndArray(intValue, (CTMarkupRange) value);
                return;
            case 25:
                content.setAltChunkArray(intValue, (CTAltChunk) value);
                return;
            case 26:
                content.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) value);
                return;
            case 27:
                content.setCommentRangeStartArray(intValue, (CTMarkupRange) value);
                return;
            // Selector 28, and any number outside 0 to 27 including negatives, writes to the
            // permission end array.
            default:
                content.setPermEndArray(intValue, (CTPerm) value);
                return;
        }
    }
}
