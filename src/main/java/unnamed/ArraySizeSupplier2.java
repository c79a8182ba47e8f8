/*
 * Reports, on each get() call, how many children of one kind the wrapped CTFtnEdnImpl bean holds,
 * with the kind picked by the integer mode fixed at construction. Nothing is cached here: each
 * call asks the bean again, so the count follows any later inserts or removals. The result is
 * returned boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;

public final class ArraySizeSupplier2 implements Supplier
{
    public final int                            mode;
    public final CTFtnEdnImpl ftnEdn;

    /**
     * No null check is made on ftnEdn, so a null bean is only noticed when get() dereferences it
     * and throws a NullPointerException.
     */
    public ArraySizeSupplier2(final CTFtnEdnImpl ftnEdn, final int mode)
    {
        this.mode = mode;
        this.ftnEdn = ftnEdn;
    }

    @Override
    public final Object get()
    {
        final int mode = this.mode;
        final CTFtnEdnImpl ftnEdn = this.ftnEdn;
        // Modes 0 to 28 each select one child array, and any other value, including negatives and
        // 29 upward, falls to default and counts the sdt children. For example, mode 5 returns
        // sizeOfTblArray() and mode 99 returns sizeOfSdtArray().
        switch (mode)
        {
            default: return ftnEdn.sizeOfSdtArray();
            case  0: return ftnEdn.sizeOfAltChunkArray();
            case  1: return ftnEdn.sizeOfProofErrArray();
            case  2: return ftnEdn.sizeOfOMathArray();
            case  3: return ftnEdn.sizeOfBookmarkEndArray();
            case  4: return ftnEdn.sizeOfCustomXmlArray();
            case  5: return ftnEdn.sizeOfTblArray();
            case  6: return ftnEdn.sizeOfMoveToRangeStartArray();
            case  7: return ftnEdn.sizeOfCustomXmlMoveFromRangeStartArray();
            case  8: return ftnEdn.sizeOfCustomXmlMoveToRangeStartArray();
            case  9: return ftnEdn.sizeOfCustomXmlDelRangeEndArray();
            case 10: return ftnEdn.sizeOfOMathParaArray();
            case 11: return ftnEdn.sizeOfCustomXmlInsRangeStartArray();
            case 12: return ftnEdn.sizeOfCustomXmlInsRangeEndArray();
            case 13: return ftnEdn.sizeOfMoveFromRangeStartArray();
            case 14: return ftnEdn.sizeOfMoveToArray();
            case 15: return ftnEdn.sizeOfPermEndArray();
            case 16: return ftnEdn.sizeOfDelArray();
            case 17: return ftnEdn.sizeOfMoveToRangeEndArray();
            case 18: return ftnEdn.sizeOfMoveFromArray();
            case 19: return ftnEdn.sizeOfPermStartArray();
            case 20: return ftnEdn.sizeOfInsArray();
            case 21: return ftnEdn.sizeOfCommentRangeStartArray();
            case 22: return ftnEdn.sizeOfCustomXmlDelRangeStartArray();
            case 23: return ftnEdn.sizeOfCommentRangeEndArray();
            case 24: return ftnEdn.sizeOfMoveFromRangeEndArray();
            case 25: return ftnEdn.sizeOfCustomXmlMoveFromRangeEndArray();
            case 26: return ftnEdn.sizeOfBookmarkStartArray();
            case 27: return ftnEdn.sizeOfPArray();
            case 28: return ftnEdn.sizeOfCustomXmlMoveToRangeEndArray();
        }
    }
}
