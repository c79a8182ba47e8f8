/*
 * Wraps one indexed setter of a CTBdoContentRunImpl as a BiConsumer that takes an Integer index
 * and a replacement element. The constructor fixes both the target and $r8$classId, and accept
 * switches on that id to pick which of thirty setter methods receives the call. The value is cast
 * to that setter's element type before the call, so a mismatched value throws ClassCastException
 * and no setter runs. One instance can be reused for many index and value pairs against the same
 * run.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final /* synthetic */ class BdoContentRunSetter implements BiConsumer {
    /**
     * Chooses the setter: ids 0 to 28 each have their own case, and any other value goes to
     * setSmartTagArray.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The run whose child elements are replaced; every accept call writes to this same object.
     */
    public final /* synthetic */ CTBdoContentRunImpl f$0;

    public BdoContentRunSetter(CTBdoContentRunImpl CTBdoContentRunImpl, int i) {
        this.$r8$classId = i;
        this.f$0 = CTBdoContentRunImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object index, Object value) {
        // Every case unboxes index from Integer first, so a null index throws NullPointerException
        // before any setter runs.
        switch (this.$r8$classId) {
            case 0:
                // Cases 0, 11 and 14 set custom XML move and delete range ends, and all take a
                // CTMarkup value.
                this.f$0.setCustomXmlMoveFromRangeEndArray(((Integer) index).intValue(), (CTMarkup) value);
                return;
            case 1:
                // Cases 1, 9, 13 and 26 share the CTRunTrackChange type for move-from, insert,
                // move-to and delete elements.
                this.f$0.setMoveFromArray(((Integer) index).intValue(), (CTRunTrackChange) value);
                return;
            case 2:
                this.f$0.setProofErrArray(((Integer) index).intValue(), (CTProofErr) value);
                return;
            case 3:
                this.f$0.setFldSimpleArray(((Integer) index).intValue(), (CTSimpleField) value);
                return;
            case 4:
                // Cases 4, 18, 22 and 25 cast to CTTrackChange, the type used for custom XML range
                // starts.
                this.f$0.setCustomXmlInsRangeStartArray(((Integer) index).intValue(), (CTTrackChange) value);
                return;
            case 5:
                this.f$0.setHyperlinkArray(((Integer) index).intValue(), (CTHyperlink) value);
                return;
            case 6:
                this.f$0.setOMathParaArray(((Integer) index).intValue(), (CTOMathPara) value);
                return;
            case 7:
                this.f$0.setDirArray(((Integer) index).intValue(), (CTDirContentRun) value);
                return;
            case 8:
                this.f$0.setCustomXmlArray(((Integer) index).intValue(), (CTCustomXmlRun) value);
                return;
            case 9:
                this.f$0.setInsArray(((Integer) index).intValue(), (CTRunTrackChange) value);
                return;
            case 10:
                // Bookmark starts take CTBookmark, while bookmark ends in case 19 take
                // CTMarkupRange, so the two ends of a bookmark need different value types.
                this.f$0.setBookmarkStartArray(((Integer) index).intValue(), (CTBookmark) value);
                return;
            case 11:
                this.f$0.setCustomXmlMoveToRangeEndArray(((Integer) index).intValue(), (CTMarkup) value);
                return;
            case 12:
                this.f$0.setSubDocArray(((Integer) index).intValue(), (CTRel) value);
                return;
            case 13:
                this.f$0.setMoveToArray(((Integer) index).intValue(), (CTRunTrackChange) value);
                return;
            case 14:
                this.f$0.setCustomXmlDelRangeEndArray(((Integer) index).intValue(), (CTMarkup) value);
                return;
            case 15:
                // Case 15 sets a nested bdo run of the same element type as the target.
                this.f$0.setBdoArray(((Integer) index).intValue(), (CTBdoContentRun) value);
                return;
            case 16:
                this.f$0.setPermStartArray(((Integer) index).intValue(), (CTPermStart) value);
                return;
            case 17:
                // Cases 17 and 21 both take CTMoveBookmark for move range starts, while case 28
                // takes CTMarkupRange for the move-to range end.
                this.f$0.setMoveFromRangeStartArray(((Integer) index).intValue(), (CTMoveBookmark) value);
                return;
            case 18:
                this.f$0.setCustomXmlDelRangeStartArray(((Integer) index).intValue(), (CTTrackChange) value);
                return;
            case 19:
                this.f$0.setBookmarkEndArray(((Integer) index).intValue(), (CTMarkupRange) value);
                return;
            case 20:
                // Comment range starts share CTMarkupRange with cases 19 and 28.
                this.f$0.setCommentRangeStartArray(((Integer) index).intValue(), (CTMarkupRange) value);
                return;
            case 21:
                this.f$0.setMoveToRangeStartArray(((Integer) index).intValue(), (CTMoveBookmark) value);
                return;
            case 22:
                this.f$0.setCustomXmlMoveFromRangeStartArray(((Integer) index).intValue(), (CTTrackChange) value);
                return;
            case 23:
                // Permission starts take CTPermStart in case 16, but permission ends take CTPerm
                // here.
                this.f$0.setPermEndArray(((Integer) index).intValue(), (CTPerm) value);
                return;
            case 24:
                this.f$0.setSdtArray(((Integer) index).intValue(), (CTSdtRun) value);
                return;
            case 25:
                this.f$0.setCustomXmlMoveToRangeStartArray(((Integer) index).intValue(), (CTTrackChange) value);
                return;
            case 26:
                this.f$0.setDelArray(((Integer) index).intValue(), (CTRunTrackChange) value);
                return;
            case 27:
                this.f$0.setOMathArray(((Integer) index).intValue(), (CTOMath) value);
                return;
            case 28:
                this.f$0.setMoveToRangeEndArray(((Integer) index).intValue(), (CTMarkupRange) value);
                return;
            default:
                // The default branch also catches any id outside 0 to 28, for example 30, and
                // treats its value as a CTSmartTagRun.
                this.f$0.setSmartTagArray(((Integer) index).intValue(), (CTSmartTagRun) value);
                return;
        }
    }
}
