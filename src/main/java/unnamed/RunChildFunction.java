/*
 * A Function that fetches or inserts one kind of child element of a CTCustomXmlRunImpl at an
 * integer index, with the kind fixed by the selector given at construction. Each call unboxes the
 * argument and dispatches once; the instance keeps no state beyond the run and the selector. The
 * getter and inserter for one element kind usually sit on adjacent selectors, but not in every
 * case.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class RunChildFunction implements Function
{
    public final int selector;
    public final CTCustomXmlRunImpl run;

    public RunChildFunction(final CTCustomXmlRunImpl run, final int selector) {
        this.selector = selector;
        this.run = run;
    }

    @Override
    public final Object apply(final Object o) {
        final int selector = this.selector;
        final CTCustomXmlRunImpl run = this.run;
        // The argument is unboxed here: null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        final int intValue = (int)o;
        switch (selector) {
            // Reached for every selector outside 0 through 28, including negative values.
            default: {
                return run.insertNewCustomXmlMoveFromRangeStart(intValue);
            }
            case 28: {
                // This getter is paired with the default branch, which inserts the same element
                // kind.
                return run.getCustomXmlMoveFromRangeStartArray(intValue);
            }
            case 27: {
                // Reads move-from range ends; no selector in this switch inserts one.
                return run.getCustomXmlMoveFromRangeEndArray(intValue);
            }
            case 26: {
                return run.insertNewMoveFrom(intValue);
            }
            case 25: {
                return run.getMoveFromArray(intValue);
            }
            case 24: {
                return run.insertNewBdo(intValue);
            }
            case 23: {
                return run.getBdoArray(intValue);
            }
            case 22: {
                return run.insertNewCommentRangeStart(intValue);
            }
            case 21: {
                return run.getCommentRangeStartArray(intValue);
            }
            case 20: {
                return run.insertNewFldSimple(intValue);
            }
            case 19: {
                return run.getFldSimpleArray(intValue);
            }
            case 18: {
                return run.insertNewCustomXml(intValue);
            }
            case 17: {
                return run.getCustomXmlArray(intValue);
            }
            case 16: {
                return run.insertNewCustomXmlMoveToRangeStart(intValue);
            }
            case 15: {
                return run.getCustomXmlMoveToRangeStartArray(intValue);
            }
            // Inserts bookmark ends; the matching getter is selector 5, not a neighboring
            // selector.
            case 14: {
                return run.insertNewBookmarkEnd(intValue);
            }
            case 13: {
                return run.insertNewDel(intValue);
            }
            case 12: {
                return run.getDelArray(intValue);
            }
            case 11: {
                return run.insertNewSdt(intValue);
            }
            case 10: {
                return run.getSdtArray(intValue);
            }
            case 9: {
                return run.insertNewR(intValue);
            }
            case 8: {
                return run.getRArray(intValue);
            }
            case 7: {
                return run.insertNewCustomXmlMoveToRangeEnd(intValue);
            }
            case 6: {
                return run.getCustomXmlMoveToRangeEndArray(intValue);
            }
            case 5: {
                // Reads bookmark ends, paired with the inserter at selector 14.
                return run.getBookmarkEndArray(intValue);
            }
            case 4: {
                return run.insertNewPermEnd(intValue);
            }
            case 3: {
                // Paired with the inserter at selector 4.
                return run.getPermEndArray(intValue);
            }
            case 2: {
                return run.insertNewCommentRangeEnd(intValue);
            }
            case 1: {
                return run.getCommentRangeEndArray(intValue);
            }
            case 0: {
                // Reads a proof-error element; no selector in this switch inserts one.
                return run.getProofErrArray(intValue);
            }
        }
    }
}
