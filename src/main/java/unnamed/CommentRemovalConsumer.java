/*
 * A Consumer that removes one child element from a word-processing comment bean, at the index
 * carried by the Integer it receives. The kind fixed at construction picks which element list is
 * affected: codes 0 to 28 each map to one remove method, and every other value, negatives
 * included, removes a comment range end. One instance can be passed to a forEach over indices.
 * Each call removes a single element, so the indices of later elements of the same type shift down
 * by one; when removing several, pass the indices from highest to lowest.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentRemovalConsumer implements Consumer {

    /**
     * Element-type selector read on every accept call. It is never checked against a range,
     * because the default branch absorbs unknown codes.
     */
    public final int kind;

    /**
     * The bean whose child lists are edited in place; every call changes this same object.
     */
    public final CTCommentImpl comment;

    /**
     * The parameter order is bean first, kind second, which differs from the field order above.
     */
    public CommentRemovalConsumer(CTCommentImpl ctCommImpl, int kind) {
        this.kind = kind;

        this.comment = ctCommImpl;
    }

    @Override  // java.util.function.Consumer
    public final void accept(Object obj) {
        // Every branch unboxes obj as an Integer, so a null argument throws NullPointerException
        // and a non-Integer throws ClassCastException before anything is removed.
        switch (kind) {
            case 0: {
                comment.removeBookmarkStart(((int)(((Integer)obj))));
                return;
            }
            case 1: {
                comment.removeMoveFrom(((int)(((Integer)obj))));
                return;
            }
            case 2: {
                comment.removeProofErr(((int)(((Integer)obj))));
                return;
            }
            case 3: {
                comment.removeMoveFromRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 4: {
                comment.removeOMath(((int)(((Integer)obj))));
                return;
            }
            case 5: {
                comment.removeCustomXmlMoveToRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 6: {
                comment.removeIns(((int)(((Integer)obj))));
                return;
            }
            case 7: {
                comment.removeMoveToRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 8: {
                comment.removeBookmarkEnd(((int)(((Integer)obj))));
                return;
            }
            case 9: {
                comment.removeCustomXmlDelRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 10: {
                comment.removeOMathPara(((int)(((Integer)obj))));
                return;
            }
            case 11: {
                comment.removeSdt(((int)(((Integer)obj))));
                return;
            }
            case 12: {
                comment.removeCustomXmlInsRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 13: {
                comment.removeCommentRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 14: {
                comment.removeP(((int)(((Integer)obj))));
                return;
            }
            case 15: {
                comment.removeTbl(((int)(((Integer)obj))));
                return;
            }
            case 16: {
                comment.removeAltChunk(((int)(((Integer)obj))));
                return;
            }
            case 17: {
                comment.removeCustomXmlMoveFromRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 18: {
                comment.removeCustomXmlInsRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 19: {
                comment.removeDel(((int)(((Integer)obj))));
                return;
            }
            case 20: {
                comment.removePermEnd(((int)(((Integer)obj))));
                return;
            }
            case 21: {
                comment.removeCustomXmlDelRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 22: {
                comment.removeMoveToRangeEnd(((int)(((Integer)obj))));
                return;
            }
            case 23: {
                comment.removeCustomXmlMoveFromRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 24: {
                comment.removeCustomXml(((int)(((Integer)obj))));
                return;
            }
            case 25: {
                comment.removeMoveFromRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 26: {
                comment.removeCustomXmlMoveToRangeStart(((int)(((Integer)obj))));
                return;
            }
            case 27: {
                comment.removePermStart(((int)(((Integer)obj))));
                return;
            }
            case 28: {
                comment.removeMoveTo(((int)(((Integer)obj))));
                return;
            }
            // Reached for any kind outside 0 to 28, so an unexpected code silently removes a
            // comment range end rather than failing.
            default: {
                comment.removeCommentRangeEnd(((int)(((Integer)obj))));
            }
        }
    }
}
