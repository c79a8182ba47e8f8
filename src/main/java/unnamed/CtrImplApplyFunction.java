/*
 * Adapts one indexed accessor of a Word run element to a Function that takes an Integer position.
 * The constructor fixes the run and a selector, and each apply call unboxes the argument and
 * routes it by selector. A getter returns the child at that position, while an inserter adds a new
 * child there and returns it. The selector never changes, so one instance always reaches the same
 * accessor.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

/**
 * Calls one indexed getter or inserter of a {@link CTRImpl}, chosen by {@code kind}.
 */
public final class CtrImplApplyFunction implements Function {
    public final int kind;
    public final CTRImpl impl;

    public CtrImplApplyFunction(CTRImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object o) {
        // The argument must be an Integer: any other type throws ClassCastException, and null
        // throws NullPointerException while unboxing.
        int index = (Integer) o;
        // Selectors 0 to 28 each name one accessor, and getters and inserters follow no fixed
        // even/odd pattern; for example, 14 and 15 are both getters.
        switch (kind) {
            case 0:
                return impl.insertNewSym(index);
            case 1:
                return impl.getAnnotationRefArray(index);
            case 2:
                return impl.insertNewTab(index);
            case 3:
                return impl.insertNewAnnotationRef(index);
            case 4:
                return impl.getPgNumArray(index);
            case 5:
                return impl.insertNewPgNum(index);
            case 6:
                return impl.getEndnoteRefArray(index);
            case 7:
                return impl.insertNewEndnoteRef(index);
            case 8:
                return impl.getTArray(index);
            case 9:
                return impl.insertNewT(index);
            case 10:
                return impl.getFootnoteRefArray(index);
            case 11:
                return impl.insertNewFootnoteRef(index);
            case 12:
                return impl.getDelInstrTextArray(index);
            case 13:
                return impl.insertNewDelInstrText(index);
            case 14:
                return impl.getNoBreakHyphenArray(index);
            case 15:
                return impl.getDelTextArray(index);
            case 16:
                return impl.insertNewNoBreakHyphen(index);
            case 17:
                return impl.getPictArray(index);
            case 18:
                return impl.insertNewPict(index);
            case 19:
                return impl.getYearLongArray(index);
            case 20:
                return impl.insertNewYearLong(index);
            case 21:
                return impl.getPtabArray(index);
            case 22:
                return impl.insertNewPtab(index);
            case 23:
                return impl.getEndnoteReferenceArray(index);
            case 24:
                return impl.insertNewDelText(index);
            case 25:
                return impl.insertNewEndnoteReference(index);
            case 26:
                return impl.getMonthShortArray(index);
            case 27:
                return impl.insertNewMonthShort(index);
            case 28:
                return impl.getBrArray(index);
            // Selector 29 and every value outside 0 to 28, negatives included, land here and
            // insert a break.
            default:
                return impl.insertNewBr(index);
        }
    }
}
