/*
 * Wraps a CTOMathArgImpl as a Consumer that takes an Integer index and removes the child element
 * at that index. The kind fixed at construction picks which remove method accept calls, so each
 * instance targets a single element type.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class OMathArgRemover implements Consumer {
    public final int kind;
    public final CTOMathArgImpl arg;

    public OMathArgRemover(CTOMathArgImpl cTOMathArgImpl, int n) {
        this.kind = n;
        this.arg = cTOMathArgImpl;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        CTOMathArgImpl arg = this.arg;
        // The argument is unboxed to an int, so a null throws NullPointerException and a
        // non-Integer throws ClassCastException before any removal.
        int n2 = (Integer) object;
        switch (n) {
            // Kind 19 and above, as well as negative kinds, fall here and remove an SSubSup
            // element; only 0 through 18 reach the other branches.
            default: {
                // The index is passed unchanged to the remove method, so it has to be valid for
                // that element list at the moment of the call.
                arg.removeSSubSup(n2);
                return;
            }
            case 18: {
                arg.removeEqArr(n2);
                return;
            }
            case 17: {
                arg.removePermEnd(n2);
                return;
            }
            case 16: {
                arg.removeCustomXml(n2);
                return;
            }
            case 15: {
                arg.removeOMath(n2);
                return;
            }
            case 14: {
                arg.removeCustomXmlMoveFromRangeStart(n2);
                return;
            }
            case 13: {
                arg.removeSSub(n2);
                return;
            }
            case 12: {
                arg.removeR(n2);
                return;
            }
            case 11: {
                arg.removeProofErr(n2);
                return;
            }
            case 10: {
                arg.removeLimLow(n2);
                return;
            }
            case 9: {
                arg.removeM(n2);
                return;
            }
            case 8: {
                arg.removePhant(n2);
                return;
            }
            case 7: {
                arg.removeCustomXmlInsRangeStart(n2);
                return;
            }
            case 6: {
                arg.removeSSup(n2);
                return;
            }
            case 5: {
                arg.removeCommentRangeEnd(n2);
                return;
            }
            case 4: {
                arg.removeBox(n2);
                return;
            }
            case 3: {
                arg.removePermStart(n2);
                return;
            }
            case 2: {
                arg.removeBorderBox(n2);
                return;
            }
            case 1: {
                arg.removeMoveTo(n2);
                return;
            }
            case 0: {
                arg.removeLimUpp(n2);
                return;
            }
        }
    }
}
