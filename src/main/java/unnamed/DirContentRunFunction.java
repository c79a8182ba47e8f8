/*
 * A Function that reads or inserts one kind of child element of a CTDirContentRunImpl at an
 * integer index. The kind is fixed by the selector given at construction. Selectors 0, 2, 4 and 6
 * fetch an existing element, while 1, 3 and 5 insert a new one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentRunFunction implements Function
{
    public final int selector;
    public final CTDirContentRunImpl run;

    public DirContentRunFunction(final CTDirContentRunImpl run, final int selector) {
        this.selector = selector;
        this.run = run;
    }

    @Override
    public final Object apply(final Object o) {
        final int selector = this.selector;
        final CTDirContentRunImpl run = this.run;
        // The argument is unboxed here: null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        final int intValue = (int)o;
        switch (selector) {
            // Any selector other than 0 through 6, including 7 and negative values, inserts a new
            // comment range end.
            default: {
                return run.insertNewCommentRangeEnd(intValue);
            }
            case 6: {
                return run.getCommentRangeEndArray(intValue);
            }
            case 5: {
                return run.insertNewCustomXmlMoveFromRangeEnd(intValue);
            }
            case 4: {
                return run.getCustomXmlMoveFromRangeEndArray(intValue);
            }
            case 3: {
                return run.insertNewOMath(intValue);
            }
            case 2: {
                return run.getOMathArray(intValue);
            }
            case 1: {
                return run.insertNewSmartTag(intValue);
            }
            case 0: {
                return run.getSmartTagArray(intValue);
            }
        }
    }
}
