/*
 * Function over an integer index that reads or creates one kind of child element in a
 * CTSdtContentBlockImpl, with kind choosing among 28 operations. Cases 0 to 26 each call one
 * accessor, and any other value falls to insertNewOMathPara. Most get...Array readers are followed
 * at the next kind by the insertNew... creator for the same element, such as 15 and 16 for Ins or
 * 24 and 25 for Sdt. So a caller can usually fetch and add one element type with neighbouring
 * kinds.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

public final class SdtContentBlockFunction implements Function {
    public final int kind;
    public final CTSdtContentBlockImpl sdtContentBlock;

    public SdtContentBlockFunction(final CTSdtContentBlockImpl sdtContentBlock, final int kind) {
        this.kind = kind;
        this.sdtContentBlock = sdtContentBlock;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        final CTSdtContentBlockImpl sdtContentBlock = this.sdtContentBlock;
        // The index must arrive as a non-null Integer; get accessors read an existing child at
        // that position, while insertNew accessors create one there.
        final int intValue = ((Integer)o).intValue();
        switch (kind) {
            case 0: {
                return sdtContentBlock.getCommentRangeEndArray(intValue);
            }
            case 1: {
                return sdtContentBlock.insertNewCommentRangeEnd(intValue);
            }
            case 2: {
                return sdtContentBlock.getCustomXmlDelRangeStartArray(intValue);
            }
            case 3: {
                return sdtContentBlock.insertNewCustomXmlDelRangeStart(intValue);
            }
            case 4: {
                return sdtContentBlock.getCustomXmlMoveToRangeStartArray(intValue);
            }
            case 5: {
                return sdtContentBlock.insertNewCustomXmlMoveToRangeStart(intValue);
            }
            case 6: {
                return sdtContentBlock.getMoveFromRangeEndArray(intValue);
            }
            case 7: {
                return sdtContentBlock.insertNewMoveFromRangeEnd(intValue);
            }
            case 8: {
                return sdtContentBlock.getBookmarkEndArray(intValue);
            }
            case 9: {
                return sdtContentBlock.insertNewBookmarkEnd(intValue);
            }
            // PermEnd is the one element whose reader and creator are not neighbours: reading is
            // kind 10 and inserting is kind 19.
            case 10: {
                return sdtContentBlock.getPermEndArray(intValue);
            }
            case 11: {
                return sdtContentBlock.getCustomXmlArray(intValue);
            }
            case 12: {
                return sdtContentBlock.insertNewCustomXml(intValue);
            }
            case 13: {
                return sdtContentBlock.getCommentRangeStartArray(intValue);
            }
            case 14: {
                return sdtContentBlock.insertNewCommentRangeStart(intValue);
            }
            case 15: {
                return sdtContentBlock.getInsArray(intValue);
            }
            case 16: {
                return sdtContentBlock.insertNewIns(intValue);
            }
            case 17: {
                return sdtContentBlock.getMoveToArray(intValue);
            }
            case 18: {
                return sdtContentBlock.insertNewMoveTo(intValue);
            }
            case 19: {
                return sdtContentBlock.insertNewPermEnd(intValue);
            }
            case 20: {
                return sdtContentBlock.getCustomXmlMoveFromRangeEndArray(intValue);
            }
            case 21: {
                return sdtContentBlock.insertNewCustomXmlMoveFromRangeEnd(intValue);
            }
            case 22: {
                return sdtContentBlock.getCustomXmlMoveFromRangeStartArray(intValue);
            }
            case 23: {
                return sdtContentBlock.insertNewCustomXmlMoveFromRangeStart(intValue);
            }
            case 24: {
                return sdtContentBlock.getSdtArray(intValue);
            }
            case 25: {
                return sdtContentBlock.insertNewSdt(intValue);
            }
            case 26: {
                return sdtContentBlock.getOMathParaArray(intValue);
            }
            // Kind 27 and every value outside 0 to 26, negatives included, end up here.
            default: {
                return sdtContentBlock.insertNewOMathPara(intValue);
            }
        }
    }
}
