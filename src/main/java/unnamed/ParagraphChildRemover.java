/*
 * Removes one child by Integer index from a WordprocessingML paragraph element, acting as a
 * Consumer. Mode 0 removes a del element, 1 a customXmlMoveFromRangeEnd, 2 a proofErr, and any
 * other value a run (r).
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphChildRemover
implements Consumer {
    public final int mode;
    public final CTPImpl impl;

    public ParagraphChildRemover(CTPImpl cTPImpl, int n) {
        this.mode = n;
        this.impl = cTPImpl;
    }

    @Override
    public final void accept(Object object) {
        int n = this.mode;
        CTPImpl cTPImpl = this.impl;
        int index = (Integer)object;
        // Case 0 has no body and drops out of the switch to the removeDel call below.
        switch (n) {
            default: {
                cTPImpl.removeR(index);
                return;
            }
            case 2: {
                cTPImpl.removeProofErr(index);
                return;
            }
            case 1: {
                cTPImpl.removeCustomXmlMoveFromRangeEnd(index);
                return;
            }
            case 0: 
        }
        cTPImpl.removeDel(index);
    }
}
