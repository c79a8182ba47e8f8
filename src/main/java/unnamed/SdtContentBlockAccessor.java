/*
 * Wraps one element operation of a structured document tag's content block as a Function from an
 * index to the element that the operation produces. This lets index-driven code read or create the
 * block's children without knowing which child type it handles. kind is fixed at construction and
 * picks one of thirty operations. The getXArray calls return the existing child of that type at
 * the index, and the insertNewX calls create a new child at that index and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

/**
 * Applies an index to one of the content block's array getters or inserters,
 * chosen by {@code kind}.
 */
public final class SdtContentBlockAccessor
        implements Function {
    public final int kind;

    public final CTSdtContentBlockImpl block;

    public SdtContentBlockAccessor(CTSdtContentBlockImpl block, int kind) {
        super();
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object apply(Object o) {
        // The argument must be a non-null Integer. A null fails when it is unboxed, and any other
        // type fails on the cast.
        int index = (Integer) o;
        return switch (this.kind) {
            case 0: yield this.block.getMoveFromRangeStartArray(index);
            case 1: yield this.block.getDelArray(index);
            case 2: yield this.block.insertNewDel(index);
            case 3: yield this.block.getTblArray(index);
            case 4: yield this.block.insertNewTbl(index);
            case 5: yield this.block.getMoveToRangeStartArray(index);
            case 6: yield this.block.getPermStartArray(index);
            case 7: yield this.block.insertNewPermStart(index);
            case 8: yield this.block.getCustomXmlMoveToRangeEndArray(index);
            case 9: yield this.block.insertNewCustomXmlMoveToRangeEnd(index);
            case 10: yield this.block.getProofErrArray(index);
            case 11: yield this.block.insertNewProofErr(index);
            case 12: yield this.block.getMoveToRangeEndArray(index);
            case 13: yield this.block.insertNewMoveToRangeEnd(index);
            case 14: yield this.block.insertNewMoveToRangeStart(index);
            case 15: yield this.block.getCustomXmlDelRangeEndArray(index);
            case 16: yield this.block.insertNewCustomXmlDelRangeEnd(index);
            case 17: yield this.block.getOMathArray(index);
            case 18: yield this.block.insertNewOMath(index);
            case 19: yield this.block.getBookmarkStartArray(index);
            case 20: yield this.block.insertNewBookmarkStart(index);
            case 21: yield this.block.getPArray(index);
            case 22: yield this.block.insertNewP(index);
            case 23: yield this.block.getCustomXmlInsRangeStartArray(index);
            case 24: yield this.block.insertNewCustomXmlInsRangeStart(index);
            case 25: yield this.block.getCustomXmlInsRangeEndArray(index);
            case 26: yield this.block.insertNewCustomXmlInsRangeEnd(index);
            case 27: yield this.block.insertNewMoveFromRangeStart(index);
            case 28: yield this.block.getMoveFromArray(index);
            // Every kind outside 0 to 28, negative values included, lands here and inserts a new
            // move-from element at the index.
            default: yield this.block.insertNewMoveFrom(index);
        };
    }
}
