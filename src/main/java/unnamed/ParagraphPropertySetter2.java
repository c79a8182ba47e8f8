/*
 * Adapts index-based setters on a WordprocessingML paragraph bean to a BiConsumer, so a caller can
 * replace the element at a given position in one of its repeated child lists. The first argument
 * is the Integer index and the second is the new element. type picks the list: 0 for math objects,
 * 1 for tracked deletions, 2 for proofing errors, and any other value for runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphPropertySetter2 implements BiConsumer {
    public final int type;
    public final CTPImpl paragraph;

    @Override // java.util.function.BiConsumer
    public final void accept(Object onAction, Object onAction2) {
        switch (this.type) {
            case 0:
                this.paragraph.setOMathArray(((Integer) onAction).intValue(), (CTOMath) onAction2);
                return;
            case 1:
                this.paragraph.setDelArray(((Integer) onAction).intValue(), (CTRunTrackChange) onAction2);
                return;
            case 2:
                this.paragraph.setProofErrArray(((Integer) onAction).intValue(), (CTProofErr) onAction2);
                return;
            default:
                this.paragraph.setRArray(((Integer) onAction).intValue(), (CTR) onAction2);
                return;
        }
    }

    public ParagraphPropertySetter2(CTPImpl parent, int backgroundSafe) {
        this.type = backgroundSafe;
        this.paragraph = parent;
    }
}
