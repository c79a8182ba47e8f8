/*
 * Counts the child elements of one type in a text box content element, with kind choosing which of
 * thirty element arrays is sized, and returns the count boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentCounter implements Supplier {
    public final int kind;
    public final CTTxbxContentImpl content;

    public TxbxContentCounter(CTTxbxContentImpl content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int size;
        int kind = this.kind;
        CTTxbxContentImpl content = this.content;
        // Kinds do not follow the element names, so related counts are scattered; check the exact
        // case before adding or changing one, because a kind with no case quietly falls to the
        // default.
        switch (kind) {
            // Kinds 0, 5, 15, 24 and 25 count the Tbl, Sdt, P, AltChunk and CustomXml arrays.
            case 0:
                size = content.sizeOfTblArray();
                break;
            // The custom XML range markers are spread over kinds 1, 9, 10, 17, 19, 22 and 26, and
            // the DelRangeEnd array is reached only through the default.
            case 1:
                size = content.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 2:
                size = content.sizeOfPermStartArray();
                break;
            case 3:
                size = content.sizeOfOMathParaArray();
                break;
            // Move markers sit at kinds 4, 6, 8, 16, 20 and 23, and the Ins and Del arrays at
            // kinds 7 and 12.
            case 4:
                size = content.sizeOfMoveToArray();
                break;
            case 5:
                size = content.sizeOfSdtArray();
                break;
            case 6:
                size = content.sizeOfMoveToRangeStartArray();
                break;
            case 7:
                size = content.sizeOfInsArray();
                break;
            case 8:
                size = content.sizeOfMoveFromArray();
                break;
            case 9:
                size = content.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 10:
                size = content.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            // Bookmark end and start are kinds 11 and 14, comment range end and start 21 and 27,
            // perm start and end 2 and 28, the math arrays 3 and 18, and ProofErr 13.
            case 11:
                size = content.sizeOfBookmarkEndArray();
                break;
            case 12:
                size = content.sizeOfDelArray();
                break;
            case 13:
                size = content.sizeOfProofErrArray();
                break;
            case 14:
                size = content.sizeOfBookmarkStartArray();
                break;
            case 15:
                size = content.sizeOfPArray();
                break;
            case 16:
                size = content.sizeOfMoveFromRangeEndArray();
                break;
            case 17:
                size = content.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 18:
                size = content.sizeOfOMathArray();
                break;
            case 19:
                size = content.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 20:
                size = content.sizeOfMoveFromRangeStartArray();
                break;
            case 21:
                size = content.sizeOfCommentRangeEndArray();
                break;
            case 22:
                size = content.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 23:
                size = content.sizeOfMoveToRangeEndArray();
                break;
            case 24:
                size = content.sizeOfAltChunkArray();
                break;
            case 25:
                size = content.sizeOfCustomXmlArray();
                break;
            case 26:
                size = content.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 27:
                size = content.sizeOfCommentRangeStartArray();
                break;
            case 28:
                size = content.sizeOfPermEndArray();
                break;
            // Any kind outside 0 to 28, whether negative or 29 and above, counts the
            // CustomXmlDelRangeEnd array and does not fail.
            default:
                size = content.sizeOfCustomXmlDelRangeEndArray();
                break;
        }
        return Integer.valueOf(size);
    }
}
