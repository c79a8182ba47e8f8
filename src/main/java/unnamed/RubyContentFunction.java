/*
 * Adapts a CTRubyContentImpl to a Function. The mode fixed at construction picks one indexed
 * XMLBeans call, a get…Array(i) getter or an insertNew…(i) insert, and the argument supplies the
 * index. The call's result is returned as is.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRubyContentImpl;

public final class RubyContentFunction implements Function {
    /**
     * Modes 0 to 28 each pick a named call. Any other value, including a negative one, takes the
     * default branch and inserts an OMathPara.
     */
    public final int mode;
    public final CTRubyContentImpl impl;

    public RubyContentFunction(CTRubyContentImpl cTRubyContentImpl, int i) {
        this.mode = i;
        this.impl = cTRubyContentImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be a non-null Integer. Anything else fails on the cast or the
                // unboxing before the call is made.
                return this.impl.getProofErrArray(((Integer) obj).intValue());
            case 1:
                return this.impl.getMoveToArray(((Integer) obj).intValue());
            case 2:
                // The XMLBeans getters return the element at index i, while the insertNew calls
                // create a new element at that position and return it.
                return this.impl.insertNewMoveTo(((Integer) obj).intValue());
            case 3:
                // Each getter and its matching insert sit under different modes, for example 3 and
                // 4 for the customXml move-to range start, or 0 and 21 for proofErr.
                return this.impl.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
            case 4:
                return this.impl.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
            case 5:
                return this.impl.getPermEndArray(((Integer) obj).intValue());
            case 6:
                return this.impl.getCommentRangeStartArray(((Integer) obj).intValue());
            case 7:
                return this.impl.insertNewCommentRangeStart(((Integer) obj).intValue());
            case 8:
                return this.impl.getMoveToRangeEndArray(((Integer) obj).intValue());
            case 9:
                return this.impl.insertNewMoveToRangeEnd(((Integer) obj).intValue());
            case 10:
                return this.impl.getCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue());
            case 11:
                return this.impl.insertNewCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
            case 12:
                return this.impl.getMoveFromArray(((Integer) obj).intValue());
            case 13:
                return this.impl.insertNewMoveFrom(((Integer) obj).intValue());
            case 14:
                return this.impl.insertNewPermEnd(((Integer) obj).intValue());
            case 15:
                return this.impl.getCommentRangeEndArray(((Integer) obj).intValue());
            case 16:
                return this.impl.insertNewCommentRangeEnd(((Integer) obj).intValue());
            case 17:
                return this.impl.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
            case 18:
                return this.impl.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
            case 19:
                return this.impl.getMoveFromRangeStartArray(((Integer) obj).intValue());
            case 20:
                return this.impl.insertNewMoveFromRangeStart(((Integer) obj).intValue());
            case 21:
                return this.impl.insertNewProofErr(((Integer) obj).intValue());
            case 22:
                return this.impl.getBookmarkStartArray(((Integer) obj).intValue());
            case 23:
                return this.impl.insertNewBookmarkStart(((Integer) obj).intValue());
            case 24:
                return this.impl.getCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue());
            case 25:
                return this.impl.insertNewCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
            case 26:
                return this.impl.getRArray(((Integer) obj).intValue());
            case 27:
                return this.impl.insertNewR(((Integer) obj).intValue());
            case 28:
                return this.impl.getOMathParaArray(((Integer) obj).intValue());
            // Every unlisted mode ends here, so a wrong mode inserts an OMathPara rather than
            // failing.
            default:
                return this.impl.insertNewOMathPara(((Integer) obj).intValue());
        }
    }
}
