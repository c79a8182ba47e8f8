/*
 * Adapts one of thirty remove methods of a CTPImpl paragraph to a Consumer that takes an int
 * position. The code fixed at construction chooses which kind of child element is removed; the
 * position picks which occurrence of that kind goes. A single instance always removes the same
 * kind, so separate removers are needed for different kinds.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphRemover implements Consumer {

    public final CTPImpl target;

    public final int index;

    public ParagraphRemover(CTPImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object p0) {

        // Codes 0 to 28 each name their own removal method. Any other code, including a negative
        // one, removes an oMath element.
        switch (index) {
            case 0: {
                // The argument is cast to Integer and unboxed. A null argument throws
                // NullPointerException and any other type throws ClassCastException, so nothing is
                // removed in either case.
                target.removeBookmarkEnd((int) p0);
                break;
            }
            case 1: {
                target.removeMoveToRangeStart((int) p0);
                break;
            }
            case 2: {
                target.removeCustomXmlInsRangeStart((int) p0);
                break;
            }
            case 3: {
                target.removeCustomXmlDelRangeStart((int) p0);
                break;
            }
            case 4: {
                target.removeCustomXmlMoveToRangeEnd((int) p0);
                break;
            }
            case 5: {
                target.removeSdt((int) p0);
                break;
            }
            case 6: {
                target.removeBdo((int) p0);
                break;
            }
            case 7: {
                target.removeDir((int) p0);
                break;
            }
            case 8: {
                target.removeCommentRangeStart((int) p0);
                break;
            }
            case 9: {
                target.removeMoveFrom((int) p0);
                break;
            }
            case 10: {
                target.removeCustomXmlMoveToRangeStart((int) p0);
                break;
            }
            case 11: {
                target.removeCustomXmlDelRangeEnd((int) p0);
                break;
            }
            case 12: {
                target.removeSmartTag((int) p0);
                break;
            }
            case 13: {
                target.removeMoveTo((int) p0);
                break;
            }
            case 14: {
                target.removeMoveFromRangeEnd((int) p0);
                break;
            }
            case 15: {
                target.removeFldSimple((int) p0);
                break;
            }
            case 16: {
                target.removeIns((int) p0);
                break;
            }
            case 17: {
                target.removeHyperlink((int) p0);
                break;
            }
            case 18: {
                target.removeSubDoc((int) p0);
                break;
            }
            case 19: {
                target.removeMoveFromRangeStart((int) p0);
                break;
            }
            case 20: {
                target.removeCustomXmlMoveFromRangeStart((int) p0);
                break;
            }
            case 21: {
                target.removeCustomXml((int) p0);
                break;
            }
            case 22: {
                target.removeCustomXmlInsRangeEnd((int) p0);
                break;
            }
            case 23: {
                // Code 23 removes a whole oMathPara element, while the default branch removes a
                // plain oMath element.
                target.removeOMathPara((int) p0);
                break;
            }
            case 24: {
                target.removePermEnd((int) p0);
                break;
            }
            case 25: {
                target.removeCommentRangeEnd((int) p0);
                break;
            }
            case 26: {
                target.removeBookmarkStart((int) p0);
                break;
            }
            case 27: {
                target.removeMoveToRangeEnd((int) p0);
                break;
            }
            case 28: {
                target.removePermStart((int) p0);
                break;
            }
            default: {
                // This is the only branch that is not tied to one code value.
                target.removeOMath((int) p0);
                break;
            }
        }
    }
}
