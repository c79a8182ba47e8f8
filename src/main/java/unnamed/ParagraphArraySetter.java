/*
 * Adapts the many indexed array setters of a WordprocessingML paragraph to a single BiConsumer
 * shape, with kind choosing which child array is written. accept takes the index as its first
 * argument, unboxed from Integer, and the element as its second, cast to the type the chosen
 * setter needs. A wrong element type throws ClassCastException, and a null index throws
 * NullPointerException. Each call replaces the element at that index in one child collection of
 * the wrapped paragraph and returns nothing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDirContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArraySetter implements BiConsumer {
    /**
     * Fixed at construction, this decides which setter every call to accept uses.
     */
    public final int kind;
    public final CTPImpl paragraph;

    public ParagraphArraySetter(CTPImpl paragraph, int kind) {
        this.kind = kind;
        this.paragraph = paragraph;
    }

    @Override
    public final void accept(Object x, Object x2) {
        switch (kind) {
            case 0: {
                // Kinds are not grouped by element type: range starts, range ends and run
                // containers are interleaved. Check the exact kind number when adding or changing
                // a case, not its neighbors.
                paragraph.setBookmarkEndArray((int) x, (CTMarkupRange) x2);
                break;
            }
            case 1: {
                // Kinds 1 and 20 both take CTMoveBookmark, so an element meant for one passes the
                // cast for the other and lands in the wrong array.
                paragraph.setMoveToRangeStartArray((int) x, (CTMoveBookmark) x2);
                break;
            }
            case 2: {
                // Kinds 2, 3, 10 and 16 all take CTTrackChange. Swapping any two of them raises no
                // cast error, so the kind alone decides which range-start array is written.
                paragraph.setCustomXmlInsRangeStartArray((int) x, (CTTrackChange) x2);
                break;
            }
            case 3: {
                paragraph.setCustomXmlDelRangeStartArray((int) x, (CTTrackChange) x2);
                break;
            }
            case 4: {
                // Kinds 0, 4, 14, 25 and 28 share CTMarkupRange, so a mix-up among them writes to
                // the wrong range array without any runtime error.
                paragraph.setCommentRangeStartArray((int) x, (CTMarkupRange) x2);
                break;
            }
            case 5: {
                // Kinds 5, 11, 22 and 27 share CTMarkup, so a wrong kind among them is not caught
                // by the cast either.
                paragraph.setCustomXmlMoveToRangeEndArray((int) x, (CTMarkup) x2);
                break;
            }
            case 6: {
                // Kinds 6, 7, 8, 12, 18, 19, 21 and 23 each take a type no other case uses, so a
                // mismatched element fails fast with ClassCastException.
                paragraph.setSdtArray((int) x, (CTSdtRun) x2);
                break;
            }
            case 7: {
                paragraph.setBdoArray((int) x, (CTBdoContentRun) x2);
                break;
            }
            case 8: {
                paragraph.setDirArray((int) x, (CTDirContentRun) x2);
                break;
            }
            case 9: {
                // Kinds 9, 13 and 17 share CTRunTrackChange, so the move-from, move-to and
                // insertion arrays can be confused without a cast failure.
                paragraph.setMoveFromArray((int) x, (CTRunTrackChange) x2);
                break;
            }
            case 10: {
                paragraph.setCustomXmlMoveToRangeStartArray((int) x, (CTTrackChange) x2);
                break;
            }
            case 11: {
                paragraph.setCustomXmlDelRangeEndArray((int) x, (CTMarkup) x2);
                break;
            }
            case 12: {
                paragraph.setSmartTagArray((int) x, (CTSmartTagRun) x2);
                break;
            }
            case 13: {
                paragraph.setMoveToArray((int) x, (CTRunTrackChange) x2);
                break;
            }
            case 14: {
                paragraph.setMoveFromRangeEndArray((int) x, (CTMarkupRange) x2);
                break;
            }
            case 15: {
                paragraph.setFldSimpleArray((int) x, (CTSimpleField) x2);
                break;
            }
            case 16: {
                paragraph.setCustomXmlMoveFromRangeStartArray((int) x, (CTTrackChange) x2);
                break;
            }
            case 17: {
                paragraph.setInsArray((int) x, (CTRunTrackChange) x2);
                break;
            }
            case 18: {
                paragraph.setHyperlinkArray((int) x, (CTHyperlink) x2);
                break;
            }
            case 19: {
                paragraph.setSubDocArray((int) x, (CTRel) x2);
                break;
            }
            case 20: {
                paragraph.setMoveFromRangeStartArray((int) x, (CTMoveBookmark) x2);
                break;
            }
            case 21: {
                paragraph.setCustomXmlArray((int) x, (CTCustomXmlRun) x2);
                break;
            }
            case 22: {
                paragraph.setCustomXmlInsRangeEndArray((int) x, (CTMarkup) x2);
                break;
            }
            case 23: {
                paragraph.setOMathParaArray((int) x, (CTOMathPara) x2);
                break;
            }
            case 24: {
                paragraph.setPermEndArray((int) x, (CTPerm) x2);
                break;
            }
            case 25: {
                paragraph.setCommentRangeEndArray((int) x, (CTMarkupRange) x2);
                break;
            }
            case 26: {
                paragraph.setBookmarkStartArray((int) x, (CTBookmark) x2);
                break;
            }
            case 27: {
                paragraph.setCustomXmlMoveFromRangeEndArray((int) x, (CTMarkup) x2);
                break;
            }
            case 28: {
                paragraph.setMoveToRangeEndArray((int) x, (CTMarkupRange) x2);
                break;
            }
            default: {
                // Every kind outside 0 to 28, including negative values, writes the permStart
                // array; no value is rejected.
                paragraph.setPermStartArray((int) x, (CTPermStart) x2);
            }
        }
    }
}
