/*
 * Adapts a CTTblImpl's indexed array setters to a BiConsumer, so one class can serve as the
 * write-back callback for any of the table's child lists. The type code fixed at construction
 * picks which setter accept calls. accept unboxes the first argument to a position and casts the
 * second to the element type that setter takes. A mismatched element throws ClassCastException,
 * and a null index throws NullPointerException on unboxing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class CTTblArraySetter implements BiConsumer {
    /**
     * Codes 0 through 24 each map to one child list; any other value, including negatives, falls
     * through to setMoveFromArray.
     */
    public final int type;
    /**
     * Target whose child lists are overwritten in place at the given position.
     */
    public final CTTblImpl table;

    public CTTblArraySetter(final CTTblImpl table, final int type) {
        this.type = type;
        this.table = table;
    }

    @Override
    public final void accept(final Object index, final Object element) {
        final CTTblImpl table = this.table;
        // Casting the Object to int unboxes an Integer, so Integer.valueOf(3) becomes position 3
        // in the chosen list; a Long or String here throws ClassCastException.
        final int intValue = (int)index;
        switch (this.type) {
            // Although it is written first, default only runs when no case label matches, so type
            // 25 or -1 writes a moveFrom element.
            default: {
                table.setMoveFromArray(intValue, (CTRunTrackChange)element);
                return;
            }
            case 0: {
                // Start and end markers of the same range have separate codes; for example, code 0
                // sets an insertion range start and code 7 its end.
                table.setCustomXmlInsRangeStartArray(intValue, (CTTrackChange)element);
                return;
            }
            case 1: {
                table.setCustomXmlMoveToRangeStartArray(intValue, (CTTrackChange)element);
                return;
            }
            case 2: {
                // Bookmark, comment, moveTo and moveFrom range ends all take CTMarkupRange, so a
                // wrong code with such an element still passes the cast and lands in the wrong
                // list.
                table.setBookmarkEndArray(intValue, (CTMarkupRange)element);
                return;
            }
            case 3: {
                // Deletions, insertions and moves share CTRunTrackChange; only the code tells them
                // apart.
                table.setDelArray(intValue, (CTRunTrackChange)element);
                return;
            }
            case 4: {
                table.setProofErrArray(intValue, (CTProofErr)element);
                return;
            }
            case 5: {
                table.setCommentRangeEndArray(intValue, (CTMarkupRange)element);
                return;
            }
            case 6: {
                table.setMoveToRangeStartArray(intValue, (CTMoveBookmark)element);
                return;
            }
            case 7: {
                table.setCustomXmlInsRangeEndArray(intValue, (CTMarkup)element);
                return;
            }
            case 8: {
                table.setCustomXmlMoveToRangeEndArray(intValue, (CTMarkup)element);
                return;
            }
            case 9: {
                table.setMoveToArray(intValue, (CTRunTrackChange)element);
                return;
            }
            case 10: {
                table.setMoveFromRangeStartArray(intValue, (CTMoveBookmark)element);
                return;
            }
            case 11: {
                table.setCommentRangeStartArray(intValue, (CTMarkupRange)element);
                return;
            }
            case 12: {
                table.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange)element);
                return;
            }
            case 13: {
                table.setPermEndArray(intValue, (CTPerm)element);
                return;
            }
            case 14: {
                table.setPermStartArray(intValue, (CTPermStart)element);
                return;
            }
            case 15: {
                table.setInsArray(intValue, (CTRunTrackChange)element);
                return;
            }
            case 16: {
                table.setOMathArray(intValue, (CTOMath)element);
                return;
            }
            case 17: {
                table.setMoveToRangeEndArray(intValue, (CTMarkupRange)element);
                return;
            }
            case 18: {
                table.setMoveFromRangeEndArray(intValue, (CTMarkupRange)element);
                return;
            }
            case 19: {
                table.setOMathParaArray(intValue, (CTOMathPara)element);
                return;
            }
            case 20: {
                table.setCustomXmlMoveFromRangeEndArray(intValue, (CTMarkup)element);
                return;
            }
            case 21: {
                // Code 21 replaces a whole table row at the given position.
                table.setTrArray(intValue, (CTRow)element);
                return;
            }
            case 22: {
                table.setCustomXmlDelRangeStartArray(intValue, (CTTrackChange)element);
                return;
            }
            case 23: {
                table.setCustomXmlDelRangeEndArray(intValue, (CTMarkup)element);
                return;
            }
            case 24: {
                table.setBookmarkStartArray(intValue, (CTBookmark)element);
                return;
            }
        }
    }
}
