/*
 * Writes one typed child into a Word structured-document-tag run content element by position. The
 * constructor fixes the target and a selector. Each accept call treats its first argument as an
 * Integer index and its second as the new element, casts the element to the type the chosen setter
 * expects, and passes both to that set...Array method. Nothing is returned, so callers see the
 * effect only on the target.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDirContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunSetter2 implements BiConsumer  {
    /**
     * Codes 0 to 28 name distinct setters; any other value, negatives included, goes through
     * default to setCustomXmlInsRangeStartArray.
     */
    public final int selector;
    public final CTSdtContentRunImpl target;

    public SdtContentRunSetter2(CTSdtContentRunImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object p1, Object p2) {
        // p1 must be a non-null Integer: a null fails on unboxing and another type on the cast,
        // before the target changes.
        int index = ((Integer)p1).intValue();
        // p2 is cast inside each case, so a value of the wrong type throws ClassCastException and
        // the target stays unchanged. The required type follows the selector, and several setters
        // share a type.
        switch (selector) {
            case 0:
            target.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup)p2);
            break;
            case 1:
            // Ins, del, moveFrom and moveTo (codes 1, 6, 22, 23) all take CTRunTrackChange. Custom
            // XML range starts (4, 13, 18 and default) take CTTrackChange, and custom XML range
            // ends (0, 19, 24, 26) take CTMarkup.
            target.setInsArray(index, (CTRunTrackChange)p2);
            break;
            case 2:
            target.setOMathParaArray(index, (CTOMathPara)p2);
            break;
            case 3:
            target.setSdtArray(index, (CTSdtRun)p2);
            break;
            case 4:
            target.setCustomXmlDelRangeStartArray(index, (CTTrackChange)p2);
            break;
            case 5:
            target.setBookmarkStartArray(index, (CTBookmark)p2);
            break;
            case 6:
            target.setDelArray(index, (CTRunTrackChange)p2);
            break;
            case 7:
            target.setMoveFromRangeStartArray(index, (CTMoveBookmark)p2);
            break;
            case 8:
            target.setOMathArray(index, (CTOMath)p2);
            break;
            case 9:
            // Comment range start and end, move range ends and bookmark end (codes 9, 14, 15, 16,
            // 27) all take CTMarkupRange.
            target.setCommentRangeStartArray(index, (CTMarkupRange)p2);
            break;
            case 10:
            target.setProofErrArray(index, (CTProofErr)p2);
            break;
            case 11:
            // For example, selector 11 with arguments 2 and a CTR sets the run at position 2, the
            // third in the content.
            target.setRArray(index, (CTR)p2);
            break;
            case 12:
            target.setHyperlinkArray(index, (CTHyperlink)p2);
            break;
            case 13:
            target.setCustomXmlMoveFromRangeStartArray(index, (CTTrackChange)p2);
            break;
            case 14:
            target.setMoveToRangeEndArray(index, (CTMarkupRange)p2);
            break;
            case 15:
            target.setMoveFromRangeEndArray(index, (CTMarkupRange)p2);
            break;
            case 16:
            target.setCommentRangeEndArray(index, (CTMarkupRange)p2);
            break;
            case 17:
            target.setSmartTagArray(index, (CTSmartTagRun)p2);
            break;
            case 18:
            target.setCustomXmlMoveToRangeStartArray(index, (CTTrackChange)p2);
            break;
            case 19:
            target.setCustomXmlDelRangeEndArray(index, (CTMarkup)p2);
            break;
            case 20:
            target.setSubDocArray(index, (CTRel)p2);
            break;
            case 21:
            target.setCustomXmlArray(index, (CTCustomXmlRun)p2);
            break;
            case 22:
            target.setMoveFromArray(index, (CTRunTrackChange)p2);
            break;
            case 23:
            target.setMoveToArray(index, (CTRunTrackChange)p2);
            break;
            case 24:
            target.setCustomXmlMoveToRangeEndArray(index, (CTMarkup)p2);
            break;
            case 25:
            target.setPermEndArray(index, (CTPerm)p2);
            break;
            case 26:
            target.setCustomXmlInsRangeEndArray(index, (CTMarkup)p2);
            break;
            case 27:
            target.setBookmarkEndArray(index, (CTMarkupRange)p2);
            break;
            case 28:
            target.setDirArray(index, (CTDirContentRun)p2);
            break;
            default:
            target.setCustomXmlInsRangeStartArray(index, (CTTrackChange)p2);
        }
    }
}
