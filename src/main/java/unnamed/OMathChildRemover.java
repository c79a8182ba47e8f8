/*
 * Removes one child element at a given index from an Office Math XML element, acting as a Consumer
 * of Integer indices. The mode fixed at construction chooses which kind of child is removed: modes
 * 0 to 28 each call one remove method, and any value outside that range removes a moveToRangeStart
 * entry. Several of these consumers can share one CTOMathImpl, each bound to one kind of child.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathChildRemover
implements Consumer {
    /**
     * Chooses the kind of child: 0 removes fldSimple, 1 phant, 2 m, 3 moveTo, and so on up to 28
     * for sPre.
     */
    public final int mode;
    public final CTOMathImpl target;

    public OMathChildRemover(CTOMathImpl cTOMathImpl, int n) {
        this.mode = n;
        this.target = cTOMathImpl;
    }

    @Override
    public final void accept(Object object) {
        int n = this.mode;
        CTOMathImpl impl = this.target;
        // The argument must be an Integer. A null fails on unboxing and any other type fails the
        // cast, both before anything is removed.
        int index = (Integer)object;
        // Every case returns on its own except case 0, which drops out of the switch to the
        // fldSimple removal below. For example, mode 5 removes a customXmlInsRangeEnd child and
        // mode 40 reaches the default branch.
        switch (n) {
            default: {
                impl.removeMoveToRangeStart(index);
                return;
            }
            case 28: {
                impl.removeSPre(index);
                return;
            }
            case 27: {
                impl.removeOMath(index);
                return;
            }
            case 26: {
                impl.removePermStart(index);
                return;
            }
            case 25: {
                impl.removeCustomXmlMoveFromRangeStart(index);
                return;
            }
            case 24: {
                impl.removeSmartTag(index);
                return;
            }
            case 23: {
                impl.removeR(index);
                return;
            }
            case 22: {
                impl.removeSSubSup(index);
                return;
            }
            case 21: {
                impl.removeF(index);
                return;
            }
            case 20: {
                impl.removeLimLow(index);
                return;
            }
            case 19: {
                impl.removeHyperlink(index);
                return;
            }
            case 18: {
                impl.removeBar(index);
                return;
            }
            case 17: {
                impl.removeCommentRangeStart(index);
                return;
            }
            case 16: {
                impl.removeSdt(index);
                return;
            }
            case 15: {
                impl.removeNary(index);
                return;
            }
            case 14: {
                impl.removeMoveFromRangeStart(index);
                return;
            }
            case 13: {
                impl.removeMoveFromRangeEnd(index);
                return;
            }
            case 12: {
                impl.removeBookmarkEnd(index);
                return;
            }
            case 11: {
                impl.removeBookmarkStart(index);
                return;
            }
            case 10: {
                impl.removeProofErr(index);
                return;
            }
            case 9: {
                impl.removeIns(index);
                return;
            }
            case 8: {
                impl.removeRad(index);
                return;
            }
            case 7: {
                impl.removeBox(index);
                return;
            }
            case 6: {
                impl.removeOMathPara(index);
                return;
            }
            case 5: {
                impl.removeCustomXmlInsRangeEnd(index);
                return;
            }
            case 4: {
                impl.removeCommentRangeEnd(index);
                return;
            }
            case 3: {
                impl.removeMoveTo(index);
                return;
            }
            case 2: {
                impl.removeM(index);
                return;
            }
            case 1: {
                impl.removePhant(index);
                return;
            }
            case 0: 
        }
        impl.removeFldSimple(index);
    }
}
